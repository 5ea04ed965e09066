/*
 * Cancels a group order as a state machine action. An order with more than one sub-order is
 * treated as a parent. Each of its children gets its own CANCEL_ORDER event through the state
 * machine adapter, and only after that is the coupon recorded on the parent released. Any other
 * order returns its goods stock, releases its coupon and notifies listeners asynchronously. Both
 * paths end by putting a SUB_STATUS value into the ParamContext that tells a timeout cancel from a
 * manual one.
 */
package com.zennerix.localnews.market.order.group.statemerchine.action;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.integration.MerchantCouponIntegrationService;
import com.zennerix.localnews.market.integration.MerchantGoodsIntegrationService;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.GroupOrderSubStates;
import com.zennerix.localnews.market.model.enums.OrderEvents;
import com.zennerix.localnews.market.model.param.AfterCancelParam;
import com.zennerix.localnews.market.model.param.order.CancelOrderParam;
import com.zennerix.localnews.market.order.group.statemerchine.context.ParamContext;
import com.zennerix.localnews.market.param.UserCouponOrderParam;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.statemachine.StateContext;
import org.springframework.stereotype.Component;

/**
 * @ClassName: com.zennerix.localnews.market.order.group.statemerchine.action.CancelOrderAction
 * @Description: 取消订单Action
 */
@Component
public class CancelOrderAction extends AbstractGroupOrderAction<CancelOrderParam> {

    /**
     * Hides the inherited logger so entries are logged under this class.
     */
    private static final Logger log = LoggerFactory.getLogger(CancelOrderAction.class);

    /**
     * Set by the constructor; it hides the inherited autowired field of the same name, and code in
     * this class uses this one.
     */
    protected final MerchantGoodsIntegrationService merchantGoodsIntegrationService;
    private final MerchantCouponIntegrationService merchantCouponIntegrationService;

    @Override
    protected Message doExecute(StateContext<GroupOrderStates, OrderEvents> context, ParamContext<CancelOrderParam> paramContext, CancelOrderParam param) {
        GroupOrderInfo orderInfo = (GroupOrderInfo) paramContext.getContextParam("ORDER_INFO");
        // A null subOrderNum or a count of 0 or 1 takes the single-order path. A subOrderNum of 3
        // takes the parent path, which cancels whichever children selectSubOrderInfos returns.
        log.info("取消订单信息: {}， param: {}", JSON.toJSONString(orderInfo), JSON.toJSONString(param));
        // 父订单取消取消所有的子订单
        if (Objects.nonNull(orderInfo.getSubOrderNum()) && orderInfo.getSubOrderNum() > 1) {
            log.info("父订单: {} 取消", orderInfo.getOrderSn());
            // 取消所有子订单
            List<GroupOrderInfo> subs = orderGroupInfoExtendMapper.selectSubOrderInfos(orderInfo.getOrderSn(), null);
            // A child whose cancel throws is logged and fails the parent cancel, so the parent
            // does not release its coupon or get its sub status.
            subs.forEach(p -> {
                try {
                    // Each child param starts as a merge of the parent param and then gets the
                    // child's order number; user id and cancel type are copied from the parent
                    // explicitly.
                    CancelOrderParam subParam = new CancelOrderParam();
                    subParam.merge(param);
                    subParam.setOrderNo(p.getOrderSn());
                    subParam.setUserId(param.getUserId());
                    subParam.setCancelType(param.getCancelType());
                    // The parent path itself neither returns stock nor calls afterCancel; that is
                    // left to what the CANCEL_ORDER event does for each child.
                    getGroupOrderMachineAdapter().postEvent(subParam, OrderEvents.CANCEL_ORDER, p);
                } catch (Exception e) {
                    log.error("子订单: {} 取消失败", p.getOrderSn(), e);
                    // Rethrowing ends the forEach, so the remaining children are not posted; the
                    // base execute catches the exception and stores its generic failure result.
                    throw new IllegalStateException("子订单: " + p.getOrderSn() + " 取消失败", e);
                }
            });
            // 优惠券记在父订单上，子订单取消后由父订单释放
            releaseCoupon(orderInfo);
        } else {
            // 归还商品库存
            Message actionResult = merchantGoodsIntegrationService.returnGoodsNum(Long.parseLong(orderInfo.getGoodsId()), orderInfo.getGoodsNum().longValue(), orderInfo.getSpecsId());
            log.info("订单: {} 归还商品: {} 库存结果: {}", orderInfo.getOrderSn(), orderInfo.getGoodsId(), JSON.toJSONString(actionResult));
            // 库存未归还时取消失败，订单保持原状态，优惠券仍随订单锁定
            if (!actionResult.isSuccess()) {
                return actionResult;
            }
            // The coupon is released only once stock has come back; listeners are then notified on
            // the executor without waiting for them.
            releaseCoupon(orderInfo);
            AfterCancelParam cancelParam = new AfterCancelParam();
            cancelParam.setParam(param);
            cancelParam.setOrderInfo(orderInfo);
            afterCancel(cancelParam);
        }
        // 子状态
        paramContext.addContextParam("SUB_STATUS", param.getCancelType() == 0 ?
                GroupOrderSubStates.DISABLE_BY_TIME_OUT_CANCEL.getStatus() : GroupOrderSubStates.DISABLE_BY_MANUAL_CANCEL.getStatus());
        // SUB_STATUS above comes from cancelType: 0 gives DISABLE_BY_TIME_OUT_CANCEL, and any
        // other value, such as 1, gives DISABLE_BY_MANUAL_CANCEL.
        return Message.build(true);
    }

    private void releaseCoupon(GroupOrderInfo orderInfo) {
        // Orders without a user coupon skip the call. The release result is only logged, so a
        // failed release does not fail the cancel.
        if (null != orderInfo.getUserCouponId()) {
            Message res = merchantCouponIntegrationService.releaseUserCoupon(UserCouponOrderParam.builder()
                    .userCouponId(orderInfo.getUserCouponId())
                    .orderNo(orderInfo.getOrderSn())
                    .build());
            log.info("订单: {} 归还优惠券: {} 结果: {}", orderInfo.getOrderSn(), orderInfo.getGoodsId(), JSON.toJSONString(res));
        }
    }

    /**
     * Spring injects both services through this constructor; the inherited autowired fields are
     * still filled separately by field injection.
     */
    public CancelOrderAction(MerchantGoodsIntegrationService merchantGoodsIntegrationService,
                             MerchantCouponIntegrationService merchantCouponIntegrationService) {
        this.merchantGoodsIntegrationService = merchantGoodsIntegrationService;
        this.merchantCouponIntegrationService = merchantCouponIntegrationService;
    }
}
