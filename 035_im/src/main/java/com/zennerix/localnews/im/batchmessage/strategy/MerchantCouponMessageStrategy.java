/*
 * Coupon strategy, registered under MERCHANT_COUPON. It keeps the base validation unchanged and
 * wraps the request content, as is, into a MerchantCouponMessage.
 */
package com.zennerix.localnews.im.batchmessage.strategy;

import com.zennerix.localnews.im.bo.MerchantCouponMessage;
import com.zennerix.localnews.im.enums.ObjectNameEnum;
import com.zennerix.localnews.im.param.BatchMessageParam;
import com.zennerix.newidea.component.vo.Message;

import io.rong.messages.BaseMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 商家优惠券消息发送策略
 **/
@Component
public class MerchantCouponMessageStrategy extends AbstractBaseParamStrategy {
    private static final Logger log = LoggerFactory.getLogger(MerchantCouponMessageStrategy.class);

    /**
     * Adds no checks of its own beyond content and recipients being present.
     */
    @Override
    public Message checkParam(BatchMessageParam batchMessageParam) {

        return super.checkParam(batchMessageParam);
    }

    @Override
    public BaseMessage assemblyParam(BatchMessageParam param) {
        // Content is passed through without parsing, so its format is whatever the sender
        // supplied.
        return new MerchantCouponMessage(param.getContent());
    }

    @Override
    public ObjectNameEnum support() {
        return ObjectNameEnum.MERCHANT_COUPON;
    }
}
