/*
 * Feign client for the localnews-merchant service, covering merchant VIP opening and its payment
 * callback, area-based lottery and activity-goods lookups, and reads of a user's merchant info and
 * of merchant goods. Each call returns a ResponseEntity around a DTO. Unlike most clients here it
 * keeps the default primary setting, so its proxy is the preferred bean for this type.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.dto.MerchantUserDTO;
import com.zennerix.localnews.dto.GoodsInfoAndUserIdDTO;
import com.zennerix.localnews.dto.LotteryDetailFacadeDTO;
import com.zennerix.localnews.dto.MerchantOpenVipDTO;
import com.zennerix.localnews.dto.TopShowcaseDTO;
import com.zennerix.localnews.facade.fallback.MerchantFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 商户服务接口
 */
@FeignClient(value = "localnews-merchant", fallbackFactory = MerchantFallbackFactory.class)
public interface MerchantFeignService {
    /**
     * 开通商户的VIP
     * @param merchantId 商户ID
     * @param userId 用户ID
     * @return
     */
    @PostMapping("facade/merchant/openMerchantVip")
    ResponseEntity<MerchantOpenVipDTO> openMerchantVip(@RequestParam("merchantId") Long merchantId, @RequestParam("userId") Long userId);

    /**
     * 购买VIP成功回调
     *
     * @param orderNo
     * @return
     */
    @GetMapping("facade/merchant/paySuccessCallback")
    ResponseEntity<Boolean> paySuccessCallback(@RequestParam(value = "orderNo") String orderNo);

    /**
     * @param areaCode 区域code
     * @return 开宝箱详情
     */
    @GetMapping("facade/merchant/lottery/getLotteryInfo")
    ResponseEntity<LotteryDetailFacadeDTO> getLotteryInfo(@RequestParam("areaCode") String areaCode);

    /**
     * 获得商户活动商品
     * @param areaCode 城市编码
     * @return
     */
    @GetMapping("facade/merchant/goods/activity/info")
    ResponseEntity<TopShowcaseDTO> getActivityGoodsInfo(@RequestParam("areaCode") String areaCode);

    // Members below come from the other service version's merchant client (004), whose fallback
    // factory this client names.

    @GetMapping("facade/merchant/userMerchantInfo")
    ResponseEntity<MerchantUserDTO> userMerchantInfo(@RequestParam("userId") Long userId);

    /**
     * Looks up one merchant goods item by goodsId; the result type carries the goods info together
     * with a user id.
     */
    @GetMapping("facade/merchant/goods/getMerchantGoodsById")
    ResponseEntity<GoodsInfoAndUserIdDTO> getMerchantGoodsById(@RequestParam("goodsId") Long goodsId);
}
