/*
 * Settles unsettled take-out orders for the base commission flow. The hook loads matching
 * OrderInfo rows through the extended mapper. It then hands each row, one at a time, to
 * OrderCommissionService.payCashForLastMonthTakeOutOrder.
 */
package com.zennerix.localnews.market.service.order;

import com.zennerix.component.tbk.order.model.enums.OrderStatusEnum;
import com.zennerix.component.tbk.order.model.enums.TakeOutOrderSource;
import com.zennerix.component.tbk.order.service.impl.AbstractTakeOutOrderCommissionService;
import com.zennerix.localnews.market.domain.OrderInfoExtendMapper;
import com.zennerix.localnews.market.model.entity.OrderInfo;
import com.zennerix.localnews.market.service.OrderCommissionService;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 外卖订单结算
 **/
@Service
public class TakeOutOrderCommissionServiceImpl extends AbstractTakeOutOrderCommissionService {

    private static final Logger log = LoggerFactory.getLogger(TakeOutOrderCommissionServiceImpl.class);

    @Autowired
    private OrderCommissionService orderCommissionService;
    @Autowired
    private OrderInfoExtendMapper orderInfoExtendMapper;

    @Override
    protected void doCommissionSettleByOrderTypeAndTimeBefore(TakeOutOrderSource source, Date timeLimit) {
        log.info("外卖订单结算 source: {}, timeLimit: {}", source, timeLimit);
        // The source is matched by its description text, timeLimit is passed to the mapper as the
        // time bound, and only rows in UNSETTLED status are requested.
        List<OrderInfo> takeOutOrders = orderInfoExtendMapper.selectBySourceAndTimeLimit(source.getDesc(), timeLimit, OrderStatusEnum.UNSETTLED.getStatus());
        // Null rows are skipped. Nothing catches an exception thrown for one order, so it leaves
        // forEach and the remaining orders stay unsettled in this run.
        takeOutOrders.stream().filter(Objects::nonNull).forEach(orderCommissionService::payCashForLastMonthTakeOutOrder);
    }

}
