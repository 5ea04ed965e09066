/*
 * Wraps MerchantCouponFeignService across an order's coupon lifecycle: reading a user coupon, then
 * locking, releasing or consuming it. The lookup returns null when there is no response or no
 * body. The three state-changing calls return the remote Message when one comes back and otherwise
 * Message.build(false). MerchantCouponFallbackFactory answers those calls with a 200 failure
 * Message, so a degraded call surfaces here as that Message with its text. Exceptions are logged
 * with the serialized parameter and never propagate.
 */
package com.zennerix.localnews.market.integration;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.dto.CashCouponDTO;
import com.zennerix.localnews.market.facade.MerchantCouponFeignService;
import com.zennerix.localnews.market.param.UserCouponOrderParam;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * @Description: 商家优惠券服务
 */
@Service
@Slf4j
public class MerchantCouponIntegrationService {
    @Resource
    private MerchantCouponFeignService merchantCouponFeignService;

    /**
     * 获取用户优惠券信息
     *
     * @param userCouponId 用户优惠券id
     * @return CashCouponDTO
     */
    public CashCouponDTO getUserCouponInfo(Long userCouponId) {
        try {
            ResponseEntity<CashCouponDTO> responseEntity = merchantCouponFeignService.getUserCouponInfo(userCouponId);
            // Covers both the null the fallback returns and a response without a body.
            if (null == responseEntity || !responseEntity.hasBody()) {
                return null;
            }
            return responseEntity.getBody();
        } catch (Exception e) {
            log.error("获取用户优惠券失败 userCouponId: {}", userCouponId, e);
        }
        return null;
    }

    /**
     * 锁定用户优惠券
     *
     * @param param 参数
     * @return Message
     */
    public Message lockUserCoupon(UserCouponOrderParam param) {
        try {
            ResponseEntity<Message> responseEntity = merchantCouponFeignService.lockUserCoupon(param);
            // A body that is present is returned as is, even when it reports failure; callers must
            // check the Message flag.
            if (responseEntity.hasBody()) {
                return responseEntity.getBody();
            }
        } catch (Exception e) {
            log.error("锁定优惠券失败, param: {}", JSON.toJSONString(param), e);
        }
        return Message.build(false);
    }

    /**
     * 释放优惠券
     *
     * @return Message
     */
    public Message releaseUserCoupon(UserCouponOrderParam param) {
        try {
            ResponseEntity<Message> responseEntity = merchantCouponFeignService.releaseUserCoupon(param);
            // The response is checked for null before hasBody, so a null response falls through to
            // the failure Message.
            if (Objects.nonNull(responseEntity) && responseEntity.hasBody()) {
                return responseEntity.getBody();
            }
        } catch (Exception e) {
            log.error("释放优惠券失败, param: {}", JSON.toJSONString(param), e);
        }
        return Message.build(false);
    }

    /**
     * 核销优惠券
     *
     * @return Message
     */
    public Message consumeUserCoupon(UserCouponOrderParam param) {
        try {
            ResponseEntity<Message> responseEntity = merchantCouponFeignService.consumeUserCoupon(param);
            if (responseEntity.hasBody()) {
                return responseEntity.getBody();
            }
        } catch (Exception e) {
            log.error("核销优惠券失败, param: {}", JSON.toJSONString(param), e);
        }
        return Message.build(false);
    }
}
