/*
 * Routes each payment operation to the PayModeService registered for its PayTypeEnum. The type
 * comes either from an argument or from the order detail or refund's pay order. Registered
 * services are gathered once, on first use, into a map keyed by the type each one supports. A null
 * or unregistered type goes to a DefaultPayModeServiceImpl, so lookup itself never fails.
 */
package com.zennerix.localnews.payment.pay;

import com.zennerix.localnews.payment.constant.PayTypeEnum;
import com.zennerix.localnews.payment.param.PaymentRefundParam;
import com.zennerix.localnews.payment.pay.impl.DefaultPayModeServiceImpl;
import com.zennerix.localnews.payment.vo.PaymentOrder;
import com.zennerix.localnews.payment.vo.PaymentOrderDetail;
import com.zennerix.newidea.component.vo.Message;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.stereotype.Component;

/**
 * 支付代理服务：按支付方式找到对应的 {@link PayModeService}，没有实现的支付方式交给空实现
 */
@Component
public class PayProxyService {

    /**
     * An ObjectProvider resolves beans only when streamed, which lets getPayModeMap collect them
     * late.
     */
    private final ObjectProvider<PayModeService> payModeServices;

    /**
     * Volatile so a thread that sees the map sees it fully filled; threads racing on first use may
     * each build one, and the last assignment is kept.
     */
    private volatile Map<PayTypeEnum, PayModeService> payModeMap;

    /**
     * Built with new rather than taken from Spring, and shared by every unmatched call.
     */
    private final PayModeService defaultPayModeService = new DefaultPayModeServiceImpl();

    public PayProxyService(ObjectProvider<PayModeService> payModeServices) {
        this.payModeServices = payModeServices;
    }

    /**
     * 创建预支付交易，支付方式取自订单明细
     */
    public void create(PaymentOrderDetail paymentOrderDetail) {
        // The order detail's pay type is converted first; if that yields null, getService falls
        // back to the default.
        getService(PayTypeEnum.getPayTypeEnum(paymentOrderDetail.getPayType())).create(paymentOrderDetail);
    }

    /**
     * 向支付平台查询订单
     */
    public void query(PaymentOrder paymentOrder, PayTypeEnum payType) {
        getService(payType).query(paymentOrder);
    }

    /**
     * 支付结果回调
     *
     * @return 返回给支付平台的内容
     */
    public String callBack(String data, PayTypeEnum payType) {
        return getService(payType).callBack(data);
    }

    /**
     * 发起退款，支付方式取自付款订单
     */
    public Message submitRefund(PaymentRefundParam param) {
        return getService(PayTypeEnum.getPayTypeEnum(param.getPayOrder().getPayType())).submitRefund(param);
    }

    /**
     * 退款结果回调
     */
    public String execRefundCallback(String data, PayTypeEnum payType) {
        return getService(payType).execRefundCallback(data);
    }

    /**
     * A null key is handled before the map lookup, and an unregistered type is handled by
     * getOrDefault.
     */
    private PayModeService getService(PayTypeEnum payType) {
        if (payType == null) {
            return defaultPayModeService;
        }
        return getPayModeMap().getOrDefault(payType, defaultPayModeService);
    }

    /**
     * 首次使用时收集（支付方式实现依赖订单服务，订单服务又依赖本类，所以不能在创建时注入）
     */
    private Map<PayTypeEnum, PayModeService> getPayModeMap() {
        if (payModeMap == null) {
            Map<PayTypeEnum, PayModeService> map = new HashMap<>();
            // Services whose support() is null are skipped; if two support the same type, the one
            // later in the provider's order replaces the earlier.
            payModeServices.orderedStream()
                    .filter(service -> service.support() != null)
                    .forEach(service -> map.put(service.support(), service));
            payModeMap = map;
        }
        return payModeMap;
    }
}
