/*
 * Handles goods-category relation rows, each tying a goods id to a category under an Integer type.
 * Beyond primary-key CRUD, it finds, updates and deletes rows by goods id and type. It lists
 * member-day and discount-group goods for management and query views, counts them per area and
 * category, and switches member-day status on or off against a caller-supplied date.
 */
package com.zennerix.localnews.merchant.domain.goods;

import com.zennerix.localnews.merchant.dto.goods.DiscountGroupFacadeDTO;
import com.zennerix.localnews.merchant.dto.goods.MemberDayGoodsQueryDTO;
import com.zennerix.localnews.merchant.dto.goods.MemberGoodsFacadeDTO;
import com.zennerix.localnews.merchant.dto.goods.MemberGoodsManageListDTO;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsCategoryRelationEntity;
import com.zennerix.localnews.merchant.param.goods.activity.MemberDayGoodsQueryParam;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsManageQueryParam;
import com.zennerix.localnews.merchant.vo.goods.activity.DiscountGroupGoodsVO;
import com.zennerix.localnews.merchant.vo.goods.activity.MemberDayGoodsVO;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantGoodsCategoryRelationMapper {

    int deleteByPrimaryKey(Long id);

    int insert(MerchantGoodsCategoryRelationEntity record);

    int insertSelective(MerchantGoodsCategoryRelationEntity record);

    MerchantGoodsCategoryRelationEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantGoodsCategoryRelationEntity record);

    int updateByPrimaryKey(MerchantGoodsCategoryRelationEntity record);

    /**
     * 通过产品id查找分类信息
     * @param goodsId
     * @return
     */
    List<MerchantGoodsCategoryRelationEntity> findCategoryByGoodsId(@Param("goodsId") Long goodsId);

    /**
     * 根据产品id和类型删除
     * @param goodsId
     * @param type
     * @return
     */
    int deleteByGoodsIdAndType(@Param("goodsId") Long goodsId, @Param("type")Integer type);

    /**
     * 获取会员日产品列表
     * @param queryParam
     * @return
     */
    List<MemberGoodsManageListDTO> getMemberDayGoodsList(MemberDayGoodsManageQueryParam queryParam);

    /**
     * This returns a single entity, so the goods id and type pair must match at most one row. If
     * several match, MyBatis throws TooManyResultsException.
     */
    MerchantGoodsCategoryRelationEntity getByGoodsIdAndType(@Param("goodsId") Long goodsId,@Param("type") Integer type);

    /**
     * Status and type are bound as separate named parameters. The int result is the number of rows
     * the update affected.
     */
    int updateStatusByGoodsIdAndType(@Param("goodsId") Long goodsId,
                                     @Param("status") Integer status, @Param("type")Integer type);

    int updateSelectiveByGoodsIdAndType(MerchantGoodsCategoryRelationEntity updateEntity);

    List<MemberDayGoodsVO> getMemberDayGoodsQueryList(MemberDayGoodsQueryDTO queryParam);

    List<MemberDayGoodsVO> getMemberDayGoodsQueryPageList(MemberDayGoodsQueryParam queryParam);

    List<DiscountGroupGoodsVO> getDiscountGroupGoodsList(@Param("areaCode") String areaCode, @Param("queryType") Integer queryType,
                                                         @Param("industryId")Long industryId, @Param("savePageDiscountGoodsCount") Integer savePageDiscountGoodsCount);

    /**
     * This returns one DTO rather than a list for the given area code and week count. More than
     * one matching row makes MyBatis throw.
     */
    MemberGoodsFacadeDTO getLatestMemberDayGoods(@Param("areaCode") String areaCode,@Param("weekCount") Integer weekCount);

    DiscountGroupFacadeDTO getLatestDiscountGroupGoods(@Param("areaCode")String areaCode);

    /**
     * The Java parameter categoryTwo is bound under the name categoryId, so the statement must use
     * categoryId.
     */
    int countMemberDayGoodsCount(@Param("areaCode") String areaCode, @Param("categoryId")Long categoryTwo);

    int countDiscountGroupGoodsCount(@Param("areaCode")String areaCode, @Param("categoryId") Long categoryId);

    /**
     * The reference date is passed in by the caller. The void return means no affected-row count
     * comes back.
     */
    void updateMemberDayStatusOn(@Param("currDate") Date currDate);

    /**
     * This returns relation rows checked against the same kind of currDate argument the two status
     * updates take.
     */
    List<MerchantGoodsCategoryRelationEntity> getNotOnStatus(@Param("currDate") Date currDate);

    /**
     * Like the status-on update, this returns nothing, so the caller cannot tell how many rows
     * changed.
     */
    void updateMemberDayStatusOff(@Param("currDate") Date currDate);

    /**
     * size is a boxed Integer bound by name, so it may be null when the statement reads it.
     */
    List<MemberDayGoodsVO> listMemberDayGoodsByMerchantId(@Param("merchantId")Long merchantId, @Param("size")Integer size);
}
