/*
 * Internal HTTP endpoints for other services. Through the merchant order service they open a
 * merchant VIP and confirm its payment. They also read the latest lottery detail for an area,
 * fetch a user's merchant link from the refresh facade's cache, and fetch a merchant by id. Each
 * method delegates straight to one injected service and wraps the result with status 200, so null
 * results and failures reach callers only as whatever the services return or throw.
 */
package com.zennerix.localnews.merchant.controller;

import com.zennerix.localnews.dto.MerchantOpenVipDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryDetailFacadeDTO;
import com.zennerix.localnews.merchant.service.lottery.LotteryService;
import com.zennerix.localnews.merchant.service.order.MerchantOrderInfoService;
import com.zennerix.localnews.merchants.dto.MerchantUserDTO;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.facade.service.MerchantRedisRefreshFacade;
import com.zennerix.localnews.merchants.vo.MerchantInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import lombok.AllArgsConstructor;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 内部接口-商户信息、开通商户VIP与开宝箱
 */
@Api(tags = "11-90 [内部接口] 商户相关接口")
@RequestMapping("facade/merchant")
@RestController
@AllArgsConstructor
public class MerchantFacadeController {

    /**
     * The fields are final and set by Lombok's all-args constructor, which Spring uses for
     * constructor injection, so adding a field adds a required bean.
     */
    private final MerchantOrderInfoService merchantOrderInfoService;

    private final LotteryService lotteryService;

    private final MerchantRedisRefreshFacade merchantRedisRefreshFacade;

    private final MerchantInfoFacadeService merchantInfoFacadeService;

    @ApiOperation("11-90-01 开通商户的VIP")
    @PostMapping("openMerchantVip")
    public ResponseEntity<MerchantOpenVipDTO> openMerchantVip(@RequestParam("merchantId") Long merchantId,
                                                              @RequestParam("userId") Long userId) {
        // Both ids are required request parameters; if either is missing, Spring rejects the
        // request before the service is called.
        return ResponseEntity.ok(merchantOrderInfoService.openMerchantVip(merchantId, userId));
    }

    @ApiOperation("11-90-02 购买VIP成功回调")
    @GetMapping("paySuccessCallback")
    public ResponseEntity<Boolean> paySuccessCallback(@RequestParam("orderNo") String orderNo) {
        // This endpoint is a GET, so a repeated call reaches the service again with the same order
        // number; the Boolean from the service becomes the body unchanged.
        return ResponseEntity.ok(merchantOrderInfoService.paySuccessCallback(orderNo));
    }

    @ApiOperation("11-90-03 地区最新的开宝箱详情")
    @GetMapping("lottery/getLotteryInfo")
    public ResponseEntity<LotteryDetailFacadeDTO> getLotteryInfo(@RequestParam("areaCode") String areaCode) {
        return ResponseEntity.ok(lotteryService.queryLastEnableLotteryInfo(areaCode));
    }

    @ApiOperation("11-90-04 用户关联的商家信息")
    @GetMapping("userMerchantInfo")
    public ResponseEntity<MerchantUserDTO> userMerchantInfo(@RequestParam("userId") Long userId) {
        return ResponseEntity.ok(merchantRedisRefreshFacade.getMerchantUserCache(userId));
    }

    @ApiOperation("11-90-05 根据商户id查询商户信息")
    @GetMapping("getMerchantInfo")
    public ResponseEntity<MerchantInfo> getMerchantInfo(@RequestParam("merchantId") Long merchantId) {
        return ResponseEntity.ok(merchantInfoFacadeService.getMerchantInfo(merchantId));
    }
}
