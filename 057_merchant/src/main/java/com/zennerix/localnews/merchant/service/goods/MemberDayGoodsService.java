package com.zennerix.localnews.merchant.service.goods;

import com.zennerix.localnews.merchant.dto.goods.ActivityGoodsDTO;
import com.zennerix.localnews.merchant.dto.goods.MemberDayGoodsStoreDTO;
import com.zennerix.localnews.merchant.param.goods.activity.MemberDayGoodsQueryParam;
import com.zennerix.localnews.merchant.vo.goods.activity.MemberDayGoodsVO;
import com.zennerix.localnews.merchant.vo.goods.activity.MemberDayIndustryVO;

import java.util.List;

/**
 * Read side of member-day goods, looked up by area code, merchant or user.
 */
public interface MemberDayGoodsService {

    /**
     * 查询商品信息
     * @param param
     * @return
     */
    List<MemberDayGoodsVO> getList(MemberDayGoodsQueryParam param);

    /**
     * 根据地区行政编码获取周边商户以及所属行业
     * @param areaCode areaCode
     * @return
     */
    List<MemberDayIndustryVO> getCategoryList(String areaCode);

    /**
     * 获得区域下最新的活动商品信息
     * @param areaCode 地区
     * @return 商品信息
     */
    ActivityGoodsDTO getLatestActivityGoods(String areaCode);

    /**
     * 商家查询权益商品列表
     * @param merchantId
     * @param userId
     * @return
     */
    List<MemberDayGoodsVO> listGoodsByMerchantId(Long merchantId, Long userId);

    /**
     * 获取门店列表
     * @param userId
     * @param goodsId
     * @return
     */
    List<MemberDayGoodsStoreDTO> getStoreList(Long userId, Long goodsId);

}
