/*
 * Handles the refund event for a group order during a Spring state machine transition. doExecute
 * reads the current order from the shared ParamContext under ORDER_INFO and takes either a
 * single-order path or a batch path. The single path stamps refund and modify times on the order
 * row. For an admin refund of a sub-order, it may also move the parent order to REFUNDING. The
 * batch path re-posts REFUND_ORDER for each listed sub-order through the machine adapter, gathers
 * every result into one Message and marks the parent. Both paths then pass the order to the
 * afterRefund hook.
 */
package com.zennerix.localnews.market.order.group.statemerchine.action;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.model.RefundOrderParam;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.entity.OrderGroupInfo;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.OrderEvents;
import com.zennerix.localnews.market.model.param.AfterRefundParam;
import com.zennerix.localnews.market.order.group.statemerchine.adapter.GroupOrderMachineAdapter;
import com.zennerix.localnews.market.order.group.statemerchine.context.ParamContext;
import com.zennerix.localnews.market.order.group.util.OrderLevelUtils;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;
import org.springframework.statemachine.StateContext;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 〈退款事件hook方法〉
 *
 **/
@Slf4j
@Component
public class RefundOrderAction extends AbstractGroupOrderAction<RefundOrderParam> {
    @Override
    protected Message doExecute(StateContext<GroupOrderStates, OrderEvents> context,
                                ParamContext<RefundOrderParam> paramContext,
                                RefundOrderParam param) {
        // The order was placed in the context under ORDER_INFO before this action runs; it is the
        // row the refund acts on.
        GroupOrderInfo orderInfo = paramContext.getContextParam("ORDER_INFO");
        //退款事件触发逻辑处理
        Message res = null;
        //1. 如果子订单号列表为空或者首个子订单号与订单号一致，则属于单个订单退款逻辑 否则为批量退款
        if (CollectionUtils.isEmpty(param.getSubOrderNos()) || Objects.equals(param.getSubOrderNos().get(0), param.getOrderNo())) {
            // Single path: the sub-order list is null or empty, or only its first entry is
            // compared. Example: orderNo P1 with subOrderNos [P1, S2] lands here, so S2 is not
            // posted.
            res = this.refundOne(orderInfo, param, paramContext);
        } else {
            // Batch path: orderInfo is passed as the parent order, and each entry of subOrderNos
            // becomes its own REFUND_ORDER event.
            res = this.refundBatch(paramContext, param, orderInfo, param.getSubOrderNos());
        }
        //2.处理后续可能的逻辑
        AfterRefundParam refundParam = new AfterRefundParam();
        refundParam.setOrderInfo(orderInfo);
        // Runs after either path and ignores res. A failing sub-order event in the batch path is
        // caught inside refundBatch, so it does not skip this hook.
        afterRefund(refundParam);
        return res;
    }


    /**
     * Writes the refund timestamp for one order and, for an admin refund of a sub-order, decides
     * whether the parent must follow into REFUNDING. It always returns a fresh Message.build()
     * result.
     */
    private Message refundOne(GroupOrderInfo orderInfo, RefundOrderParam param, ParamContext<RefundOrderParam> paramContext) {
        Date now = new Date();
        // A new entity carrying only the id and the two timestamps is passed to the selective
        // update. One Date instance keeps refundTime and modifyTime identical.
        OrderGroupInfo groupInfo = new OrderGroupInfo();
        groupInfo.setId(orderInfo.getId());
        groupInfo.setRefundTime(now);
        groupInfo.setModifyTime(now);
        orderGroupInfoExtendMapper.updateByPrimaryKeySelective(groupInfo);

        // 后台的退款操作 需要校验是否触发父订单的退款
        if (param.isFromAdmin() && OrderLevelUtils.isMultipleSubOrder(orderInfo)) {
            // The parent is looked up by orderParentSn. A null result, or a parent not in
            // PAY_SUCCESS, leaves the parent untouched.
            GroupOrderInfo parentGroupOrderInfo = orderGroupInfoExtendMapper.selectGroupOrderByOrderSn(orderInfo.getOrderParentSn());

            // 父订单为待使用状态才进行处理
            if (Objects.nonNull(parentGroupOrderInfo) && Objects.equals(parentGroupOrderInfo.getOrderStatus(), GroupOrderStates.PAY_SUCCESS.getStatus())) {
                List<GroupOrderInfo> subOrders = orderGroupInfoExtendMapper.selectSubOrderInfos(orderInfo.getOrderParentSn(), GroupOrderStates.PAY_SUCCESS.getStatus());
                // Example: parent P has sub-orders A and B, both PAY_SUCCESS. Refunding A finds B,
                // so P stays unchanged. If only A is still PAY_SUCCESS, the filtered list is empty
                // and P becomes REFUNDING.
                Optional<GroupOrderInfo> any = subOrders.stream().filter(p -> !Objects.equals(p.getOrderSn(), orderInfo.getOrderSn())).findAny();
                if (!any.isPresent()) {
                    log.info("订单: {} 是子订单在管理后台进行退款 且父订单: {}无待使用订单 修改父订单状态为退款中", orderInfo.getOrderSn(), orderInfo.getOrderParentSn());
                    // The sub-status is passed as null, and the operator id comes from the context
                    // under OPERATOR_USER_ID.
                    getGroupOrderInfoService().updateGroupOrderStatusAndRecordHistory(parentGroupOrderInfo, GroupOrderStates.REFUNDING.getStatus(), null, paramContext.getContextParam("OPERATOR_USER_ID"));
                }
            }
        }

        return Message.build();
    }

    /**
     * Re-enters the state machine once per sub-order number. Each sub-order's refund then runs
     * through this same action's single path.
     */
    private Message refundBatch(ParamContext<RefundOrderParam> paramContext, RefundOrderParam param, GroupOrderInfo parentOrder, List<String> subOrderNos) {
        GroupOrderMachineAdapter groupOrderMachineAdapter = getGroupOrderMachineAdapter();
        Message batchRes = Message.build();
        subOrderNos.forEach(subOrderNo -> {
            Message message;
            // The try sits inside the loop, so an exception on one sub-order is turned into a
            // failed Message and the remaining sub-orders are still posted.
            try {
                RefundOrderParam refundOrderParam = new RefundOrderParam();
                refundOrderParam.setOrderNo(subOrderNo);
                refundOrderParam.setUserId(param.getUserId());
                // orderNo and userId are set per sub-order before merge copies the rest from the
                // incoming param.
                refundOrderParam.merge(param);
                message = groupOrderMachineAdapter.postEvent(refundOrderParam, OrderEvents.REFUND_ORDER, subOrderNo);
                log.info("订单: {} 发起退款结果: {}", subOrderNo, JSON.toJSON(message));
            } catch (Exception e) {
                log.error("订单: {} 发起退款失败", subOrderNo, e);
                message = Message.build(false, "退款发起失败");
            }
            // Successful and failed results are both appended, so batchRes carries one entry per
            // sub-order.
            batchRes.append(message);
        });

        // The query runs after all events have been posted. It sets the flag only when at least
        // one sub-order of the parent is still PAY_SUCCESS.
        List<GroupOrderInfo> subOrders = orderGroupInfoExtendMapper.selectSubOrderInfos(parentOrder.getOrderSn(), GroupOrderStates.PAY_SUCCESS.getStatus());
        if (!CollectionUtils.isEmpty(subOrders)) {
            paramContext.addContextParam("SKIP_UPDATE_ORDER_STATE", Boolean.TRUE);
        }

        this.addParentStateMark(parentOrder.getOrderSn(), 0); // 设置父订单状态值
        return batchRes;
    }
}
