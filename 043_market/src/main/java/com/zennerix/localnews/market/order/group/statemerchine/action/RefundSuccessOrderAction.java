/*
 * Handles an approved refund for a group order. doExecute chooses a sub-status from the refund
 * result and then works through a fixed sequence: it returns stock, refunds the payment, adjusts
 * the merchant account, runs the afterRefundSuccess hook and reconciles the parent order. Stock
 * and payment calls go through the two injected integration services. Parent reconciliation
 * applies only to sub-orders. It sets the parent mark to 1 and clears the mark when no sibling is
 * still REFUNDING. It may then move the parent to DISABLE with the same sub-status.
 */
package com.zennerix.localnews.market.order.group.statemerchine.action;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.enums.MerchantBossAccountActionEnum;
import com.zennerix.localnews.market.dto.PaymentOrderInfoDTO;
import com.zennerix.localnews.market.integration.MerchantGoodsIntegrationService;
import com.zennerix.localnews.market.integration.PaymentInfoIntegrationService;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.GroupOrderSubStates;
import com.zennerix.localnews.market.model.enums.OrderEvents;
import com.zennerix.localnews.market.model.param.AfterRefundSuccessParam;
import com.zennerix.localnews.market.model.param.RefundOptionOrderParam;
import com.zennerix.localnews.market.order.group.statemerchine.context.ParamContext;
import com.zennerix.localnews.market.param.RefundParam;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.statemachine.StateContext;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 〈退款hook方法〉
 *
 **/
@Component
@Slf4j
@AllArgsConstructor
public class RefundSuccessOrderAction extends AbstractGroupOrderAction<RefundOptionOrderParam> {

    /**
     * Both services are final and set through the Lombok all-args constructor, which Spring uses
     * for injection.
     */
    private final MerchantGoodsIntegrationService merchantGoodsIntegrationService;

    private final PaymentInfoIntegrationService paymentInfoIntegrationService;

    @Override
    protected Message doExecute(StateContext<GroupOrderStates, OrderEvents> context,
                                ParamContext<RefundOptionOrderParam> paramContext,
                                RefundOptionOrderParam param) {
        GroupOrderInfo orderInfo = paramContext.getContextParam("ORDER_INFO");
        log.info("同意退款: {}， param: {}", JSON.toJSONString(orderInfo), JSON.toJSONString(param));

        // Example: a result of 1 gives DISABLE_BY_MANUAL_REFUND. Any other value, including null
        // (Objects.equals handles it), gives DISABLE_BY_AUTO_REFUND.
        int subStatus = Objects.equals(param.getResult(), 1) ? GroupOrderSubStates.DISABLE_BY_MANUAL_REFUND.getStatus() : GroupOrderSubStates.DISABLE_BY_AUTO_REFUND.getStatus();
        // 将子订单状态存入上下文
        paramContext.addContextParam("SUB_STATUS", subStatus);

        //退款时归还库存
        Message res = this.merchantGoodsIntegrationService.returnGoodsNum(Long.parseLong(orderInfo.getGoodsId()), orderInfo.getGoodsNum().longValue(), orderInfo.getSpecsId());
        // The stock-return result is only logged, never checked, so the payment refund below still
        // runs when it fails. The call before it needs goodsId to be numeric text, or
        // Long.parseLong throws and the action stops.
        log.info("订单: {} 退还库存处理结果: {}", orderInfo.getOrderSn(), res);

        // The payment refund runs before the merchant account change and the hook, and all three
        // run before the parent is reconciled.
        this.refund(orderInfo);
        this.changeMerchantAccount(orderInfo, MerchantBossAccountActionEnum.ACCOUNT_ACTION_DRAWBACK);

        AfterRefundSuccessParam refundParam = new AfterRefundSuccessParam();
        refundParam.setOrderInfo(orderInfo);
        afterRefundSuccess(refundParam);

        // 修改父订单状态
        this.updateParentOrderStatusMarkIfNecessary(orderInfo, subStatus, paramContext);
        return Message.build();
    }

    /**
     * 判断是否需要修改父订单状态
     * 判断当前订单如果是子订单-- 查询父订单下同时状态为退款中的其他订单
     * 父订单处于退款中 且无其他退款中的子订单 则更新父订单为退款成功(已失效)状态
     *
     * @param order 当前订单
     */
    private void updateParentOrderStatusMarkIfNecessary(GroupOrderInfo order, int subStatus, ParamContext<RefundOptionOrderParam> paramContext) {
        // 判断当前订单是订单本身还是子订单
        if (StringUtils.isBlank(order.getOrderParentSn()) || (Objects.equals(order.getOrderSn(), order.getOrderParentSn()))) {
            if (log.isDebugEnabled()) {
                log.debug("订单: {} 本身是父订单 跳过父订单的更新操作", order.getOrderSn());
            }
            return;
        }

        // The mark is set before the sibling query, so the removal below can clear it in the same
        // call when this was the last refunding sub-order.
        this.addParentStateMark(order.getOrderParentSn(), 1); // 设置父订单状态值

        // 查询父订单下其他处于退款中的子订单
        List<GroupOrderInfo> groupOrderInfos = orderGroupInfoExtendMapper.selectSubOrderInfos(order.getOrderParentSn(), GroupOrderStates.REFUNDING.getStatus());
        // The current order is excluded, so it does not count as a pending sibling even if it is
        // still stored as REFUNDING.
        groupOrderInfos = groupOrderInfos.stream().filter(p -> !Objects.equals(p.getOrderSn(), order.getOrderSn())).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(groupOrderInfos)) {
            log.info("订单: {} 退款成功 对应的父订单: {} 无退款中订单 开始清除标志位", order.getOrderSn(), order.getOrderParentSn());
            removeParentStateMark(order.getOrderSn(), order.getOrderParentSn(), 0);
        }
        // The check's result is used only when no sibling is refunding. On success it supplies the
        // parent under PARENT_ORDER.
        Message message = checkParentRefundStatus(order);
        if (message.isSuccess() && CollectionUtils.isEmpty(groupOrderInfos)) {
            log.info("订单: {} 退款成功 对应的父订单: {} 在退款中且无退款中订单 开始更新父订单状态--> 退款成功", order.getOrderSn(), order.getOrderParentSn());
            GroupOrderInfo parentOrder = message.getParam("PARENT_ORDER");
            // The parent is disabled with the child's own sub-status, so a manual child refund
            // yields a manual parent status.
            getGroupOrderInfoService().updateGroupOrderStatusAndRecordHistory(parentOrder, GroupOrderStates.DISABLE.getStatus(),
                    subStatus, paramContext.getContextParam("OPERATOR_USER_ID"));
        }
    }

    /**
     * Sends the payment refund for one order. It does nothing when nothing was paid or when no
     * payment record is found for the order number. realPayPrice and openVip must be non-null,
     * since both are compared with compareTo.
     */
    private void refund(GroupOrderInfo groupOrderInfo) {
        // compareTo ignores scale, so a stored 0.00 counts as zero and skips the refund.
        if (BigDecimal.ZERO.compareTo(groupOrderInfo.getRealPayPrice()) == 0) {
            log.info("支付零元的订单[{}]不需要退单", groupOrderInfo.getOrderSn());
            return;
        }

        PaymentOrderInfoDTO orderInfoDTO = paymentInfoIntegrationService.getPaymentNumByOrderSn(groupOrderInfo.getOrderSn());
        // A missing payment record ends the refund quietly, with no error raised to doExecute.
        if (null == orderInfoDTO) {
            return;
        }
        RefundParam param = new RefundParam();
        // Example: openVip 0.00 requests a full refund. openVip 5 sends a partial refund whose
        // refundFee is realPayPrice, such as 30.00.
        if (Objects.equals(groupOrderInfo.getOpenVip().compareTo(BigDecimal.ZERO), 0)) {
            param.setFullAmount(true);
        } else {
            param.setFullAmount(false);
            param.setRefundFee(groupOrderInfo.getRealPayPrice());
        }
        param.setPaymentNum(orderInfoDTO.getPaymentNum());
        // The payment number from the lookup identifies which payment the integration service
        // refunds.
        paymentInfoIntegrationService.refund(param);
    }
}
