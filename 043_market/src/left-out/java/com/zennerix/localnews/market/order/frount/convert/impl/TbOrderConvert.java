/*
 * Fills Taobao, Juhuasuan and Tmall cashback orders for display. Orders the source marks as paid
 * but not yet received get a confirm-receipt jump and a settlement note. Other unsettled orders
 * get an expected settlement date counted from the current time. Last, a fixed Taobao title and
 * logo are set, and Juhuasuan orders are shown under the Taobao type.
 */
package com.zennerix.localnews.market.order.frount.convert.impl;

import com.zennerix.component.tbk.order.model.enums.CommissionOrderStatusEnum;
import com.zennerix.component.tbk.order.model.enums.TbkOrderStatusEnum;
import com.zennerix.localnews.market.config.TbProperties;
import com.zennerix.localnews.market.model.OrderConvertContext;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.model.vo.MyOrderInfoVO;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * @Description: 淘宝，聚划算，天猫转化类
 **/
@Service
@AllArgsConstructor
public class TbOrderConvert extends AbstractOrderConvert {

    private final TbProperties tbProperties;

    @Override
    MyOrderInfoVO fillExtInfo(MyOrderInfoVO orderInfo, OrderConvertContext context) {
        //已付款未确认收货的订单，提供确认收货跳转
        if (TbkOrderStatusEnum.HAVA_PAID.getStatus().equals(orderInfo.getSourceOwnerOrderStatus())) {
            orderInfo.setConfirmReceived(false);
            // The configured template is formatted with the order number and placed after the
            // openApp scheme, without URL encoding.
            orderInfo.setThirdPartyConfirmUrl("wst://function/openApp?url=" + String.format(tbProperties.getConfirmJumpUrl(), orderInfo.getOrderSn()));
            if (CommissionOrderStatusEnum.UNSETTLED.getStatus().equals(orderInfo.getOrderStatus())) {
                orderInfo.setExpectSettlementTime("说明：确认收货后次月25号可结算");
            }
        } else {
            orderInfo.setConfirmReceived(true);
        }
        // 其余待结算的订单，预计结算时间为次月25号
        if (CommissionOrderStatusEnum.UNSETTLED.getStatus().equals(orderInfo.getOrderStatus())
                && !TbkOrderStatusEnum.HAVA_PAID.getStatus().equals(orderInfo.getSourceOwnerOrderStatus())) {
            // Unlike the takeaway converter, the month here is counted from now, not from the
            // order time. The HAVA_PAID exclusion keeps the note set above from being overwritten.
            // Any call time in a month gives midnight on the 25th of the following month.
            LocalDateTime now = LocalDateTime.now();
            LocalDateTime nextMonth = now.plusMonths(1);
            LocalDateTime expectSettlementTime = LocalDateTime.of(nextMonth.getYear(), nextMonth.getMonth(), 25, 0, 0, 0);
            orderInfo.setExpectSettlementTime("预计结算时间：" + expectSettlementTime.format(context.getFormatter()));
        }
        //默认指定为淘宝返现订单
        orderInfo.setOrderTitle("淘宝返现订单");
        orderInfo.setLogoUrl(orderIconProperties.getTbIconUrl());
        //聚划算订单统一展示为淘宝订单
        if(OrderTypeEnum.JUHUASUAN.name().equals(orderInfo.getOrderType())){
            // Tmall orders keep their own type; only Juhuasuan is remapped.
            orderInfo.setOrderType(OrderTypeEnum.TAOBAO.name());
        }
        return orderInfo;
    }

    @Override
    public OrderTypeEnum[] supports() {
        return new OrderTypeEnum[]{OrderTypeEnum.TAOBAO, OrderTypeEnum.JUHUASUAN, OrderTypeEnum.TMALL};
    }

}
