/*
 * Fills a takeaway cashback order for display: unsettled orders get an expected settlement time,
 * and then a fixed title, logo and cover image are set, overwriting any values already on the
 * object.
 */
package com.zennerix.localnews.market.order.frount.convert.impl;

import com.zennerix.component.tbk.order.model.enums.CommissionOrderStatusEnum;
import com.zennerix.localnews.market.model.OrderConvertContext;
import com.zennerix.localnews.market.model.entity.OrderTotalInfo;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.model.vo.MyOrderInfoVO;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * @Description: 美团转换类
 **/
@Service
public class MEITUANOrderConvert extends AbstractOrderConvert {

    @Override
    MyOrderInfoVO fillExtInfo(MyOrderInfoVO orderInfo, OrderConvertContext context) {
        OrderTotalInfo userOrderInfoBean = context.getUserOrderInfoBean();

        DateTimeFormatter formatter = context.getFormatter();
        // 待结算的订单，预计结算时间为下单时间次月的25号
        if (CommissionOrderStatusEnum.UNSETTLED.getStatus().equals(orderInfo.getOrderStatus())) {
            Date sourceOrderCreateTime = userOrderInfoBean.getSourceOrderCreateTime();
            // 转换为LocalDateTime
            LocalDateTime sourceLocalTime = convertToLocalDateTime(sourceOrderCreateTime);
            // 计算下个月的25号
            LocalDateTime nextMonth = sourceLocalTime.plusMonths(1);
            // Settlement is at midnight on the 25th of the month after the source order was
            // created, because only the year and month of the shifted time are kept. If the order
            // was created on the 31st of a 31-day month, plusMonths clamps to the last day of the
            // next month, and the result is still the 25th of that month.
            LocalDateTime expectSettlementTime = LocalDateTime.of(nextMonth.getYear(), nextMonth.getMonth(), 25, 0, 0, 0);
            orderInfo.setExpectSettlementTime("预计结算时间：" + expectSettlementTime.format(formatter));
        }

        //最后重写的信息
        orderInfo.setOrderTitle("外卖返现订单");
        orderInfo.setLogoUrl(orderIconProperties.getMeituanIconUrl());
        orderInfo.setGoodsFirstImg(orderIconProperties.getMeiTuanCoverImgUrl());
        return orderInfo;
    }

    @Override
    public OrderTypeEnum[] supports() {
        return new OrderTypeEnum[]{OrderTypeEnum.MEITUAN};
    }
}
