/*
 * Delegates merchant operations to a Feign client: opening a merchant membership, confirming a
 * payment, reading a user's merchant info, and two area-based lookups for lottery details and
 * showcase goods. The two area lookups catch exceptions, log the area code and return null; they
 * also return null when the response or its body is missing. The other three return the body
 * directly and let client exceptions reach the caller.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.dto.MerchantUserDTO;
import com.zennerix.localnews.dto.LotteryDetailFacadeDTO;
import com.zennerix.localnews.dto.MerchantOpenVipDTO;
import com.zennerix.localnews.dto.TopShowcaseDTO;
import com.zennerix.localnews.facade.MerchantFeignService;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @ClassName MerchantIntegrationService
 **/
@Component
public class MerchantIntegrationService {
    private static final Logger log = LoggerFactory.getLogger(MerchantIntegrationService.class);

    @Autowired
    private MerchantFeignService merchantFeignService;

    /**
     * 开通商户会员
     * @param merchantId
     * @param userId
     * @return
     */
    public MerchantOpenVipDTO openMerchantVip(Long merchantId, Long userId) {
        return merchantFeignService.openMerchantVip(merchantId,userId).getBody();
    }

    /**
     * 商户支付成功回调接口
     * @param orderNo
     * @return
     */
    public Boolean paySuccessCallback(@RequestParam("orderNo") String orderNo) {
        // Returns a Boolean body without a null check; unboxing a null result at the caller would
        // throw.
        return merchantFeignService.paySuccessCallback(orderNo).getBody();
    }


    /**
     * 获取抽奖信息
     * @param areaCode
     * @return
     */
    public LotteryDetailFacadeDTO getLotteryInfo(@RequestParam("areaCode") String areaCode) {
        try {
            ResponseEntity<LotteryDetailFacadeDTO> lotteryInfo = merchantFeignService.getLotteryInfo(areaCode);
            // hasBody covers a null body, so a response with no lottery data returns null here,
            // just as a failed call does.
            if(!Objects.nonNull(lotteryInfo) || !lotteryInfo.hasBody()) {
                return null;
            }
            return lotteryInfo.getBody();
        } catch (Exception e) {
            log.error("调用商户服务失败, areaCode: {}", areaCode, e);
        }
        return null;
    }

    /**
     * 获取商品位的活动商品
     * @param areaCode
     * @return
     */
    public TopShowcaseDTO getActivityGoodsInfo(@RequestParam("areaCode") String areaCode) {
        try {
            // Has the same three outcomes as getLotteryInfo: the body on success, null when the
            // response or body is missing, and null after logging on an exception.
            ResponseEntity<TopShowcaseDTO> lotteryInfo = merchantFeignService.getActivityGoodsInfo(areaCode);
            if(!Objects.nonNull(lotteryInfo) || !lotteryInfo.hasBody()) {
                return null;
            }
            return lotteryInfo.getBody();
        } catch (Exception e) {
            log.error("调用商户服务失败, areaCode: {}", areaCode, e);
        }
        return null;
    }

    // Member below comes from the other service version (004), whose callers use it.

    public MerchantUserDTO getUserMerchantInfo(Long userId) {
        // Calls the client's userMerchantInfo and returns its body as is, null included, without
        // catching exceptions.
        return merchantFeignService.userMerchantInfo(userId).getBody();
    }
}
