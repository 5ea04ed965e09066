/*
 * Routes payment creation and payment-result callbacks to the PayModeService registered for a pay
 * type, using DefaultPayModeService when no bean matches. The lookup table is built lazily on
 * first use from every PayModeService bean in the Spring context. Each bean is keyed by the name
 * of the pay type it supports. create and notifyPay both resolve their handler through getService,
 * which reads that table.
 */
package com.zennerix.localnews.payment.service;

import com.zennerix.localnews.payment.constant.PayTypeEnum;
import com.zennerix.localnews.payment.service.impl.DefaultPayModeService;
import com.zennerix.localnews.payment.vo.PaymentOrderDetail;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 支付代理服务
 */
@Component
public class PayProxyService {
    /**
     * Filled once on first lookup and then reused; it is assigned only after being fully built, so
     * a reader never sees a half-filled map.
     */
    private volatile Map<String, PayModeService> payModeMap;

    private PayModeService defaultPayModeService = new DefaultPayModeService();

    public void create(PaymentOrderDetail paymentOrderDetail) {
        // The numeric pay type is turned into the enum name, the same key getPayModeMap stores, so
        // both entry points share one lookup.
        getService(PayTypeEnum.getNameByType(paymentOrderDetail.getPayType())).create(paymentOrderDetail);
    }

    /**
     * 支付结果回掉
     *
     * @param data    回掉支付消息
     * @param payType 支付方式
     */
    public void notifyPay(String data, PayTypeEnum payType) {
        this.getService(payType.getName()).callBack(data);
    }

    /**
     * 查找对应的支付
     *
     * @param payType 支付方式
     */
    private PayModeService getService(String payType) {
        PayModeService service = getPayModeMap().get(payType);
        // A name with no registered bean, including one from an unknown pay type, falls back to
        // the default handler rather than failing here.
        if (service == null) {
            service = defaultPayModeService;
        }
        return service;
    }

    private Map<String, PayModeService> getPayModeMap() {
        if (null == payModeMap) {
            Map<String, PayModeService> map = Maps.newHashMap();
            Collection<PayModeService> payModeServices = SpringContextHolder.getBeans(PayModeService.class);
            for (PayModeService payModeService : payModeServices) {
                // When two beans report the same pay type, the one later in the collection
                // replaces the earlier.
                map.put(payModeService.support().getName(), payModeService);
            }
            this.payModeMap = map;
        }
        return this.payModeMap;
    }

}
