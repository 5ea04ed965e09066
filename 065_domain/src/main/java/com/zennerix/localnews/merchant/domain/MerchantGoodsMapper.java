/*
 * Maps merchant goods through MyBatis: id-keyed reads and writes, per-merchant listings and counts
 * for several channel and shelf views, a management list, goods-number updates and paging over
 * goods ids. Most list reads take a query object whose properties bind by name. Each count method
 * returns a single MerchantGoodstotalVo or GoodsSortVo row. Writes return the number of rows they
 * changed.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.dto.goods.GoodLotteryManageDTO;
import com.zennerix.localnews.dto.GoodsInfoAndUserIdDTO;
import com.zennerix.localnews.merchant.dto.goods.MerchantAllGoodsDTO;
import com.zennerix.localnews.merchant.param.goods.ManageGoodsListParam;
import com.zennerix.localnews.merchant.param.goods.QueryAllGoodsParam;
import com.zennerix.localnews.merchant.vo.goods.GoodsListVo;
import com.zennerix.localnews.merchant.vo.goods.GoodsSortVo;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsListVo;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodstotalVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantGoodsMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(MerchantGoodsVo record);

    MerchantGoodsVo selectByPrimaryKey(Long goodsId);

    MerchantGoodsVo getGoodsInfoById(Long goodsId);

    /**
     * Both values are bound by name. No match returns null, and more than one match makes MyBatis
     * throw.
     */
    MerchantGoodsVo selectByKeyAndMId(@Param("id") Long id, @Param("merchantId") Long merchantId);

    /**
     * The Java parameter id reaches the SQL as merchantId. size is an Integer, so callers may pass
     * null.
     */
    List<MerchantGoodsVo> selectByMerchantId(@Param("merchantId") Long id,@Param("size")Integer size);

    /**
     * 查询所有商品数量
     *
     */
    GoodsSortVo selectTotalByMerchantId(@Param("merchantId")Long merchantId);

    /**
     * 根据商品排序查询商品数量
     */
    GoodsSortVo selectSortByMerchantId(@Param("merchantId") Long merchantId);

    /*
        付费渠道列表
     */
    List<MerchantGoodsListVo> selectByqualification(QueryAllGoodsParam queryAllGoodsParam);
    /*
        商品上架项列表
     */
    List<MerchantGoodsListVo> selectByshelfType(QueryAllGoodsParam queryAllGoodsParam);
    /*
        免费渠道列表
     */
    List<MerchantGoodsListVo> selectByshelfAndSum(QueryAllGoodsParam queryAllGoodsParam);
    /*
        商品管理列表
     */
    List<GoodsListVo> getGoodsList(ManageGoodsListParam param);

    /**
     * As the only unannotated argument, the merchant id binds under any placeholder name.
     * selectByshelfTypeTatal takes two values, so it needs named parameters.
     */
    MerchantGoodstotalVo selectByqualificationTatal(Long merchantId);

    MerchantGoodstotalVo selectByshelfTypeTatal(@Param("shelfType") Integer shelfType,
                                                 @Param("merchantId")Long merchantId);

    MerchantGoodstotalVo selectByshelfAndSumTatal(Long merchantId);


    int updateByPrimaryKeySelective(MerchantGoodsVo record);

    int updateByGoodsId(MerchantGoodsVo record);

    GoodsInfoAndUserIdDTO getGoodsInfoAndMerchant(@Param("goodsId") Long goodsId);

    /**
     * The parameters are primitive ints, so callers always supply both values, and the SQL sees
     * them as start and limit.
     */
    List<Long> queryByPage(@Param("start") int start, @Param("limit") int limit);

    /**
     * Returns how many goods rows were changed; zero means none were.
     */
    int shelfDownAllGoods(Long merchantId);

    List<Long> getGoodIdsForMerchant(Long merchantId);

    List<MerchantGoodsVo> getWorkGoodsList(Long merchantId);

    /**
     * goodsName is bound by name. An empty result is an empty list, not null.
     */
    List<GoodLotteryManageDTO> matchGoodsByName(@Param("goodsName") String goodsName);

    List<MerchantAllGoodsDTO> getAllGoods(@Param("merchantId") Long merchantId,@Param("type") Integer type);

    /**
     * addNum here, and num in updateGoodsNum below, are bound by name. Each method returns the
     * rows changed, so zero means nothing was updated.
     */
    int updateGoodsNumAndTotalNum(@Param("goodsId")Long goodsId,@Param("addNum")Integer addNum);

    int updateGoodsNum(@Param("goodsId")Long goodsId,@Param("num")Integer num);
}
