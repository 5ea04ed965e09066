/*
 * Cancels the single order named by its parameter by turning the order number into a
 * CancelOrderParam for GroupPurchaseOrderService.cancel. A blank number or any exception yields
 * FAIL, and otherwise the result is SUCCESS.
 */
package com.zennerix.localnews.market.timer;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.model.param.OrderCancelTaskParam;
import com.zennerix.localnews.market.model.param.order.CancelOrderParam;
import com.zennerix.localnews.market.order.group.GroupPurchaseOrderService;
import com.zennerix.newidea.component.schedule.task.AbstractTaskCallback;
import com.xxl.job.core.biz.model.ReturnT;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 处理订单超时未支付
 */
@Component
public class OrderCancelTask extends AbstractTaskCallback<OrderCancelTaskParam> {
    private static final Logger log = LoggerFactory.getLogger(OrderCancelTask.class);

    private final GroupPurchaseOrderService groupPurchaseOrderService;

    @Override
    protected ReturnT<String> service(OrderCancelTaskParam param) {
        try {
            log.info("处理订单超时未支付 param: {}", JSON.toJSONString(param));

            // Blank covers null, empty and whitespace-only order numbers, which return FAIL before
            // cancel is ever called.
            if (StringUtils.isBlank(param.getOrderSn())) {
                log.warn("处理订单超时未支付，订单号不存在, param: {}", JSON.toJSONString(param));
                return ReturnT.FAIL;
            }

            CancelOrderParam orderParam = new CancelOrderParam();
            orderParam.setOrderNo(param.getOrderSn());
            // The cancel type is fixed at 0 for every cancellation made through this callback.
            orderParam.setCancelType(0);

            groupPurchaseOrderService.cancel(orderParam);

            return ReturnT.SUCCESS;

        } catch (Exception e) {
            // Exceptions from cancel are caught here, so a failed cancellation reaches the
            // scheduler as FAIL, with the parameter logged for tracing.
            log.error("处理超时未支付订单失败，param: {}", JSON.toJSONString(param), e);
            return ReturnT.FAIL;
        }
    }

    public OrderCancelTask(GroupPurchaseOrderService groupPurchaseOrderService) {
        this.groupPurchaseOrderService = groupPurchaseOrderService;
    }
}
