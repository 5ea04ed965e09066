/*
 * Static helpers that attach a UserCouponInfoDTO to a user coupon event message under the header
 * key "userCouponInfo", and read it back for the state machine. A missing header yields null with
 * a warning, and a null message yields null with no log.
 */
package com.zennerix.localnews.merchant.coupon.flow.utils;

import com.zennerix.localnews.merchant.coupon.emnus.UserCouponEventEnum;
import com.zennerix.localnews.merchant.coupon.flow.modal.UserCouponInfoDTO;
import com.google.common.collect.ImmutableMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.messaging.Message;
import org.springframework.messaging.MessageHeaders;
import org.springframework.messaging.support.MessageBuilder;

/**
 * 用户优惠卷消息传递辅助类
 **/

public class UserCouponMessageHelper {

    private static final Logger log = LoggerFactory.getLogger(UserCouponMessageHelper.class);
    /**
     * This key differs from CouponMessageHelper's "couponInfo", so each helper reads only the
     * header that its own buildMsg writes.
     */
    private static final String COUPON_INFO = "userCouponInfo";

    private UserCouponMessageHelper() {

    }

    /*
     * 从用户优惠卷状态机上下文中获取当前环节需要处理的用户优惠卷信息
     * */
    public static UserCouponInfoDTO getCouponInfo(Message<UserCouponEventEnum> message) {

        if ( null == message ) {
            return null;
        }

        MessageHeaders headers = message.getHeaders();
        // Throws IllegalArgumentException, not null, when the header holds an object of another
        // type.
        UserCouponInfoDTO userCouponInfoDTO = headers.get(COUPON_INFO, UserCouponInfoDTO.class);
        if ( null == userCouponInfoDTO ) {
            log.warn("业务错误，请求消息中未发现用户优惠券信息，请检查逻辑");
        }

        return userCouponInfoDTO;
    }

    public static Message<UserCouponEventEnum> buildMsg(UserCouponEventEnum event, UserCouponInfoDTO info) {
        // ImmutableMap rejects null values, so passing a null info throws NullPointerException
        // before any message is built.
        MessageHeaders headers = new MessageHeaders(ImmutableMap.of(COUPON_INFO, info));
        return MessageBuilder.createMessage(event, headers);
    }
}
