/*
 * Handles LOCAL_VIP orders, reusing the parent's VIP check and activation and pricing every order
 * at the configured vipPrice.
 */
package com.zennerix.localnews.payment.order;

import com.zennerix.localnews.payment.config.PayProperties;
import com.zennerix.localnews.payment.constant.OrderTypeEnum;
import com.zennerix.localnews.payment.facade.PaymentUserVipFeignService;
import com.zennerix.localnews.payment.param.UserOrderParam;

import java.math.BigDecimal;

import org.springframework.stereotype.Component;

/**
 * VIP卡（历史版本），价格取自配置
 */
@Component
public class LocalVipOrderProcesser extends AbstractVipOrderProcesser {

    private final PayProperties payProperties;

    public LocalVipOrderProcesser(PaymentUserVipFeignService paymentUserVipFeignService, PayProperties payProperties) {
        super(paymentUserVipFeignService);
        this.payProperties = payProperties;
    }

    @Override
    public OrderTypeEnum support() {
        return OrderTypeEnum.LOCAL_VIP;
    }

    @Override
    public BigDecimal getAmount(UserOrderParam param) {
        // Ignores the request; the amount is the vipPrice setting under payment.pay, and it is
        // null if that property is unset.
        return payProperties.getVipPrice();
    }
}
