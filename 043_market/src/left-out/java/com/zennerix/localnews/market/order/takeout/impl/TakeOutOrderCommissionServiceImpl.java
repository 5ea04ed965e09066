/*
 * Settles take-out commission orders for one source. The mapper is asked for records matching the
 * source's enum name, the given time limit and the UNSETTLED status code. Each non-null record it
 * returns is passed to orderCommissionService.payCashForLastMonthTakeOutOrder. As a protected
 * override of the abstract parent's hook, it only supplies the lookup-and-pay step for a given
 * source and time limit.
 */
package com.zennerix.localnews.market.order.takeout.impl;

import com.zennerix.component.tbk.order.model.enums.CommissionOrderStatusEnum;
import com.zennerix.component.tbk.order.model.enums.TakeOutOrderSource;
import com.zennerix.component.tbk.order.service.impl.AbstractTakeOutOrderCommissionService;
import com.zennerix.localnews.market.domain.OrderCommissionInfoExtendMapper;
import com.zennerix.localnews.market.model.entity.CommissionOrderInfo;
import com.zennerix.localnews.market.order.base.OrderCommissionService;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TakeOutOrderCommissionServiceImpl extends AbstractTakeOutOrderCommissionService {
	private static final Logger log = LoggerFactory.getLogger(TakeOutOrderCommissionServiceImpl.class);
	@Autowired
	private OrderCommissionService orderCommissionService;
    @Autowired
    private OrderCommissionInfoExtendMapper orderCommissionInfoExtendMapper;

    @Override
    protected void doCommissionSettleByOrderTypeAndTimeBefore(TakeOutOrderSource source, Date timeLimit) {
        log.info("外卖订单结算 source: {}, timeLimit: {}", source, timeLimit);
        List<CommissionOrderInfo> takeOutOrders = orderCommissionInfoExtendMapper.selectBySourceAndTimeLimit(source.name(),
                timeLimit, CommissionOrderStatusEnum.UNSETTLED.getStatus());
        // Records are paid one at a time in list order. An exception from any payment escapes this
        // method and stops the records after it.
        takeOutOrders.stream().filter(Objects::nonNull).forEach(orderCommissionService::payCashForLastMonthTakeOutOrder);
    }
}
