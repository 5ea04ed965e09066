/*
 * Runs an hourly job that hands all timeout cancellation to GroupPurchaseOrderService.batchCancel.
 * Unlike the per-order callback, it takes no order number, and any exception is logged and
 * reported to the scheduler as FAIL.
 */
package com.zennerix.localnews.market.timer;

import com.zennerix.localnews.market.order.group.GroupPurchaseOrderService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 处理订单超时未支付
 */
@Component
public class OrderCancelDayTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(OrderCancelDayTask.class);

    private final GroupPurchaseOrderService groupPurchaseOrderService;

    @Override
    protected ReturnT<String> service(String param) {
        try {
            log.info("处理订单超时未支付定时任务开始");
            // Which orders count as timed out is decided inside batchCancel, and the job parameter
            // is ignored.
            groupPurchaseOrderService.batchCancel();
            return ReturnT.SUCCESS;
        } catch (Exception e) {
            log.error("处理订单超时未支付定时任务失败，", e);
            return ReturnT.FAIL;
        }
    }

    public String taskName() {
        return "ORDER_CANCEL_DAY_TASK";
    }

    public String cron() {
        // Second 0, minute 0, every hour starting from hour 0.
        return "0 0 0/1 * * ? ";
    }

    public String description() {
        return "每小时处理订单超时未支付的订单";
    }

    public OrderCancelDayTask(GroupPurchaseOrderService groupPurchaseOrderService) {
        this.groupPurchaseOrderService = groupPurchaseOrderService;
    }
}
