/*
 * Reads flower-mall commodities and writes their exchange records with annotated MyBatis SQL. The
 * methods fit a redemption: read an item with selectOnSaleById, take one unit with decreaseStock,
 * then store an ExchangeRecordDTO with insertExchangeRecord. The insert writes #{id} as given, so
 * the caller must set the id. Commodity reads only see rows with status 1, and record reads list
 * the newest first, with id breaking ties.
 */
package com.zennerix.localnews.market.domain;

import com.zennerix.localnews.market.model.dto.ExchangeRecordDTO;
import com.zennerix.localnews.market.model.dto.MarketCommodityDTO;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

import java.util.List;

/**
 * 小红花商城：商品与兑换记录
 */
@Mapper
public interface MarketCommodityMapper {

    @Select("SELECT id, title, img, gold, stock, virtual_flag, sort FROM market_commodity WHERE status = 1 ORDER BY sort DESC, id DESC")
    List<MarketCommodityDTO> selectOnSale();

    @Select("SELECT id, title, img, gold, stock, virtual_flag, sort FROM market_commodity WHERE id = #{id} AND status = 1")
    MarketCommodityDTO selectOnSaleById(@Param("id") Long id);

    /**
     * The stock > 0 guard makes this decrement conditional in one statement. It returns 1 when a
     * unit was taken and 0 when stock was already 0 or the id is missing. For example, two calls
     * on stock 1 give 1 and then 0, so callers must check this count rather than the stock they
     * read earlier.
     */
    @Update("UPDATE market_commodity SET stock = stock - 1, modify_time = NOW() WHERE id = #{id} AND stock > 0")
    int decreaseStock(@Param("id") Long id);

    @Insert("INSERT INTO market_exchange_record (id, user_id, commodity_id, commodity_title, img, gold, receiver_name, receiver_phone, "
            + "province_addr, address, devc_id, ip, status, create_time) VALUES (#{id}, #{userId}, #{commodityId}, #{commodityTitle}, #{img}, "
            + "#{gold}, #{receiverName}, #{receiverPhone}, #{provinceAddr}, #{address}, #{devcId}, #{ip}, #{status}, #{createTime})")
    int insertExchangeRecord(ExchangeRecordDTO record);

    @Select("SELECT id, user_id, commodity_id, commodity_title, img, gold, receiver_name, receiver_phone, province_addr, address, status, create_time "
            + "FROM market_exchange_record WHERE user_id = #{userId} ORDER BY create_time DESC, id DESC")
    List<ExchangeRecordDTO> selectExchangeRecord(@Param("userId") Long userId);

    @Select("SELECT id, user_id, commodity_title FROM market_exchange_record ORDER BY create_time DESC, id DESC LIMIT #{limit}")
    List<ExchangeRecordDTO> selectLatestExchange(@Param("limit") int limit);
}
