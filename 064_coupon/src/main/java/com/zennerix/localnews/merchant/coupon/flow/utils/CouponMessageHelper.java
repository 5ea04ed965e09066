/*
 * Static helpers that place a CouponInfoDTO in a Spring message header under "couponInfo", next to
 * a coupon event payload, and read it back out of such a message. buildMsg and getCouponInfo share
 * that key, so a message built without it yields null after a warning is logged.
 */
package com.zennerix.localnews.merchant.coupon.flow.utils;

import com.zennerix.localnews.merchant.coupon.emnus.CouponEventEnum;
import com.zennerix.localnews.merchant.coupon.flow.modal.CouponInfoDTO;
import com.google.common.collect.ImmutableMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.messaging.Message;
import org.springframework.messaging.MessageHeaders;
import org.springframework.messaging.support.MessageBuilder;

/*
 * 消息传递辅助类
 * */

public class CouponMessageHelper {

    private static final Logger log = LoggerFactory.getLogger(CouponMessageHelper.class);
    private static final String COUPON_INFO = "couponInfo";

    private CouponMessageHelper() {

    }

    /**
     * Returns null when the message is null, when the header is missing and when the coupon's id
     * is null, so callers cannot tell these cases apart.
     */
    public static Long getCouponId(Message<CouponEventEnum> message) {
        CouponInfoDTO couponInfo = getCouponInfo(message);
        if ( null != couponInfo ) {
            return couponInfo.getCouponId();
        } else {
            return null;
        }
    }

    /*
     * 从优惠卷状态机上下文中获取当前环节需要处理的优惠卷信息
     * */
    public static CouponInfoDTO getCouponInfo(Message<CouponEventEnum> message) {

        if ( null == message ) {
            log.debug("从优惠券状态机中获取上下文消息为空");
            return null;
        }

        MessageHeaders headers = message.getHeaders();
        // A typed MessageHeaders.get throws IllegalArgumentException if the header holds an object
        // of another type, rather than returning null.
        CouponInfoDTO couponInfoDTO = headers.get(COUPON_INFO, CouponInfoDTO.class);
        if ( null == couponInfoDTO ) {
            log.warn("优惠券状态机上下文中未获取到优惠券信息");
        }
        return couponInfoDTO;
    }

    public static Message<CouponEventEnum> buildMsg(CouponEventEnum event, CouponInfoDTO info) {
        // Guava's ImmutableMap rejects null values, so a null info throws NullPointerException.
        // MessageHeaders also adds its own id and timestamp entries.
        MessageHeaders headers = new MessageHeaders(ImmutableMap.of(COUPON_INFO, info));
        return MessageBuilder.createMessage(event, headers);
    }
}
