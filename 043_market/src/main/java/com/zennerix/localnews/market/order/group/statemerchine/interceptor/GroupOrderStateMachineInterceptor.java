/*
 * Persists a group order's new main status, with a history record, after the state machine has
 * changed state. It reads both the outcome and the inputs of the transition from the triggering
 * message through MessageHelper. The update is skipped when the message's result is missing or
 * unsuccessful, when the target is a pseudo state or WAIT_PAY, when no context or order is
 * attached, or when the context sets SKIP_UPDATE_ORDER_STATE to true. Because the persister's
 * write does nothing, this hook is where the shown code stores state changes.
 */
package com.zennerix.localnews.market.order.group.statemerchine.interceptor;

import com.zennerix.localnews.market.domain.OrderGroupHistoryExtendMapper;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.OrderEvents;
import com.zennerix.localnews.market.order.group.GroupOrderInfoService;
import com.zennerix.localnews.market.order.group.statemerchine.context.ParamContext;
import com.zennerix.localnews.market.order.group.statemerchine.helper.MessageHelper;
import com.zennerix.newidea.component.uuid.SequenceCreater;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.messaging.Message;
import org.springframework.statemachine.StateMachine;
import org.springframework.statemachine.state.State;
import org.springframework.statemachine.support.StateMachineInterceptorAdapter;
import org.springframework.statemachine.transition.Transition;
import org.springframework.stereotype.Component;

/**
 * 订单状态机拦截器
 */
@Component
public class GroupOrderStateMachineInterceptor extends StateMachineInterceptorAdapter<GroupOrderStates, OrderEvents> {

    private static final Logger log = LoggerFactory.getLogger(GroupOrderStateMachineInterceptor.class);
    private final GroupOrderInfoService groupOrderInfoService;
    private final SequenceCreater sequenceCreater;
    private final OrderGroupHistoryExtendMapper orderGroupHistoryExtendMapper;

    /**
     * Spring Statemachine calls this after the transition has moved the machine into state;
     * returning early leaves the machine's in-memory state changed but the stored order untouched.
     */
    @Override
    public void postStateChange(State<GroupOrderStates, OrderEvents> state, Message<OrderEvents> message, Transition<GroupOrderStates, OrderEvents> transition
            , StateMachine<GroupOrderStates, OrderEvents> stateMachine) {

        com.zennerix.newidea.component.vo.Message result = MessageHelper.getResult(message);
        // A null result is treated like a failure, so a message that never had a result set writes
        // nothing.
        if (Objects.isNull(result) || !result.isSuccess()) {
            //订单处理异常 不进行状态的变更
            log.warn("订单处理异常,不进行状态的变更, 上下文信息: {}", MessageHelper.getContext(message));
            return;
        }
        GroupOrderStates states = state.getId();
        if (states.isPseudo()) {
            log.info("伪状态: {} 不处理", states);
            return;
        }
        if (Objects.equals(GroupOrderStates.WAIT_PAY, states)) {
            if (log.isDebugEnabled()) {
                log.debug("状态为待支付，跳过状态处理");
            }
            return;
        }
        // With no context attached, nothing is logged and no update happens.
        ParamContext<Object> context = MessageHelper.getContext(message);
        if (Objects.nonNull(context)) {
            // Context values are looked up by string key and cast, so a value of another type
            // under ORDER_INFO, SUB_STATUS or OPERATOR_USER_ID throws ClassCastException here.
            GroupOrderInfo orderInfo = (GroupOrderInfo) context.getContextParam("ORDER_INFO");
            if (Objects.isNull(orderInfo)) {
                log.warn("订单不存在，无法更新订单状态");
                return;
            }

            Boolean updateOrderStateSwitch = (Boolean) context.getContextParam("SKIP_UPDATE_ORDER_STATE");
            // Only an explicit Boolean true skips the update; a missing key or false falls through
            // to it.
            if (Objects.nonNull(updateOrderStateSwitch) && Objects.equals(updateOrderStateSwitch, true)) {
                if (log.isDebugEnabled()) {
                    log.debug("订单: {} 状态: {} updateOrderStateSwitch: {}跳过状态更新", orderInfo.getOrderSn(), state.getId(), updateOrderStateSwitch);
                }
                return;
            }

            //更新订单主状态，并记录历史
            groupOrderInfoService.updateGroupOrderStatusAndRecordHistory(orderInfo, states.getStatus(),
                    (Integer) context.getContextParam("SUB_STATUS"), (Long) context.getContextParam("OPERATOR_USER_ID"));
        }
    }

    public GroupOrderStateMachineInterceptor(GroupOrderInfoService groupOrderInfoService, SequenceCreater sequenceCreater, OrderGroupHistoryExtendMapper orderGroupHistoryExtendMapper) {
        this.groupOrderInfoService = groupOrderInfoService;
        this.sequenceCreater = sequenceCreater;
        this.orderGroupHistoryExtendMapper = orderGroupHistoryExtendMapper;
    }
}
