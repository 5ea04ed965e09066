/*
 * Handles a refused refund for a group order. doExecute records PAY_SUCCESS_BY_REFUND_REFUSE as
 * SUB_STATUS in the shared ParamContext. It then runs the afterRefundRefuse hook on the order from
 * ORDER_INFO and reconciles the parent order. Reconciliation applies only to sub-orders: it clears
 * the parent mark and returns the parent to PAY_SUCCESS once no other sibling is still refunding.
 */
package com.zennerix.localnews.market.order.group.statemerchine.action;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.GroupOrderSubStates;
import com.zennerix.localnews.market.model.enums.OrderEvents;
import com.zennerix.localnews.market.model.param.AfterRefundRefuseParam;
import com.zennerix.localnews.market.model.param.RefundOptionOrderParam;
import com.zennerix.localnews.market.order.group.statemerchine.context.ParamContext;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.statemachine.StateContext;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 〈拒绝退款hook方法〉
 *
 **/
@Component
@Slf4j
public class RefundRefuseOrderAction extends AbstractGroupOrderAction<RefundOptionOrderParam> {

    @Override
    protected Message doExecute(StateContext<GroupOrderStates, OrderEvents> context,
                                ParamContext<RefundOptionOrderParam> paramContext,
                                RefundOptionOrderParam param) {
        GroupOrderInfo orderInfo = paramContext.getContextParam("ORDER_INFO");
        log.info("拒绝退款请求: {}， param: {}", JSON.toJSONString(orderInfo), JSON.toJSONString(param));
        // The sub-status is stored in the context rather than written here, so it travels with the
        // rest of this transition's parameters.
        paramContext.addContextParam("SUB_STATUS", GroupOrderSubStates.PAY_SUCCESS_BY_REFUND_REFUSE.getStatus());

        AfterRefundRefuseParam refundParam = new AfterRefundRefuseParam();
        refundParam.setOrderInfo(orderInfo);
        afterRefundRefuse(refundParam);

        // 修改父订单状态
        this.updateParentOrderStatusMarkIfNecessary(orderInfo, paramContext);
        // Returns a plain success Message; the outcome of the parent reconciliation is not
        // reflected in it.
        return Message.build();
    }

    /**
     * 判断是否需要修改父订单状态
     * 判断当前订单如果是子订单-- 查询父订单下同时状态为退款中的其他订单
     * 如果父订单本身是待使用状态 则退款申请都被拒绝 直接返回
     * 父订单处于退款中 当时如果有子订单还处于待使用状态 则父订单状态不必改
     * 父订单处于退款中 若有子订单未处于待使用状态且处于退款中状态 则更新父订单为待使用状态
     *
     * @param orderInfo 当前订单
     * @param paramContext 参数上下文
     */
    private void updateParentOrderStatusMarkIfNecessary(GroupOrderInfo orderInfo, ParamContext<RefundOptionOrderParam> paramContext) {
        // 判断当前订单是订单本身还是子订单
        if (StringUtils.isBlank(orderInfo.getOrderParentSn()) || (Objects.equals(orderInfo.getOrderSn(), orderInfo.getOrderParentSn()))) {
            // A blank parent number, or one equal to the order's own number, means the order is a
            // standalone or parent order, so no parent is reconciled.
            if (log.isDebugEnabled()) {
                log.debug("订单: {} 本身是父订单 跳过父订单的更新操作", orderInfo.getOrderSn());
            }
            return;
        }


        // 查询父订单下其他处于退款中的子订单
        List<GroupOrderInfo> groupOrderInfos = orderGroupInfoExtendMapper.selectSubOrderInfos(orderInfo.getOrderParentSn(), GroupOrderStates.REFUNDING.getStatus());
        // The current order is filtered out, so it is not counted even if it is still stored as
        // REFUNDING.
        groupOrderInfos = groupOrderInfos.stream().filter(p -> !Objects.equals(p.getOrderSn(), orderInfo.getOrderSn())).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(groupOrderInfos)) {
            log.info("订单: {} 拒绝退款成功 对应的父订单: {} 无退款中订单 开始清除标志位", orderInfo.getOrderSn(), orderInfo.getOrderParentSn());
            // Example: parent P with S1 and S2 both REFUNDING. Refusing S1 leaves [S2], so the
            // mark stays. Refusing S2 afterwards leaves an empty list and clears it.
            removeParentStateMark(orderInfo.getOrderSn(), orderInfo.getOrderParentSn(), 0);
        }
        // The check runs whether or not siblings remain, but its result is acted on only when none
        // are refunding. On success it carries the parent under PARENT_ORDER.
        Message message = checkParentRefundStatus(orderInfo);
        if (message.isSuccess() && CollectionUtils.isEmpty(groupOrderInfos)) {
            log.info("订单: {} 拒绝退款成功 对应的父订单: {} 在退款状态中且无退款中订单 开始更新父订单状态-->待使用",orderInfo.getOrderSn(), orderInfo.getOrderParentSn());
            GroupOrderInfo parentOrder = message.getParam("PARENT_ORDER");
            // The parent goes back to PAY_SUCCESS with the same refuse sub-status the child
            // received, and the operator id is read from the context.
            getGroupOrderInfoService().updateGroupOrderStatusAndRecordHistory(parentOrder,
                    GroupOrderStates.PAY_SUCCESS.getStatus(), GroupOrderSubStates.PAY_SUCCESS_BY_REFUND_REFUSE.getStatus(),
                    paramContext.getContextParam("OPERATOR_USER_ID"));
        }
    }

}
