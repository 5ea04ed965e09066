/*
 * Runs group-buy order events through a Spring State Machine that is built fresh for each call.
 * The first four postEvent overloads find the order by order number, by verification code or as
 * given. They derive the state to start from and all end in the five-argument overload. That
 * overload fills a ParamContext with the order, the operator and event-specific data, restores the
 * new machine to the source state, and sends the event. The actions report their outcome back
 * through that context. If confirming a new order never reaches its action, the stock and coupon
 * taken for it during preparation are given back.
 */
package com.zennerix.localnews.market.order.group.statemerchine.adapter;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.domain.OrderGroupInfoExtendMapper;
import com.zennerix.localnews.market.dto.CashCouponDTO;
import com.zennerix.localnews.market.integration.MerchantCouponIntegrationService;
import com.zennerix.localnews.market.integration.MerchantGoodsIntegrationService;
import com.zennerix.localnews.market.model.dto.MerchantGoodsInfoDTO;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.OrderEvents;
import com.zennerix.localnews.market.model.param.ConfirmOrderParam;
import com.zennerix.localnews.market.model.param.PrepareOrderParam;
import com.zennerix.localnews.market.model.param.RefundOptionOrderParam;
import com.zennerix.localnews.market.order.group.statemerchine.action.CancelOrderAction;
import com.zennerix.localnews.market.order.group.statemerchine.action.ConfirmOrderAction;
import com.zennerix.localnews.market.order.group.statemerchine.action.ConsumeOrderAction;
import com.zennerix.localnews.market.order.group.statemerchine.action.PaySuccessOrderAction;
import com.zennerix.localnews.market.order.group.statemerchine.action.PrepareOrderAction;
import com.zennerix.localnews.market.order.group.statemerchine.action.RefundOrderAction;
import com.zennerix.localnews.market.order.group.statemerchine.action.RefundRefuseOrderAction;
import com.zennerix.localnews.market.order.group.statemerchine.action.RefundSuccessOrderAction;
import com.zennerix.localnews.market.order.group.statemerchine.context.DefaultStateMachineContextSource;
import com.zennerix.localnews.market.order.group.statemerchine.context.ParamContext;
import com.zennerix.localnews.market.order.group.statemerchine.context.StateMachineContextSource;
import com.zennerix.localnews.market.order.group.statemerchine.helper.MessageHelper;
import com.zennerix.localnews.market.order.group.statemerchine.interceptor.GroupOrderStateMachineInterceptor;
import com.zennerix.localnews.market.order.group.statemerchine.listener.GroupOrderStateMachineListener;
import com.zennerix.localnews.market.order.group.statemerchine.persist.GroupOrderStateMachinePersist;
import com.zennerix.localnews.market.param.UserCouponOrderParam;
import com.zennerix.newidea.component.vo.Message;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.statemachine.StateMachine;
import org.springframework.statemachine.config.StateMachineBuilder;
import org.springframework.statemachine.persist.DefaultStateMachinePersister;
import org.springframework.statemachine.persist.StateMachinePersister;
import org.springframework.stereotype.Component;

import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

/**
 * 团购订单状态机适配器：为每个事件准备参数上下文（订单、商品、优惠券、子订单、操作人），
 * 按订单当前状态恢复一个状态机并投递事件，返回 action 的执行结果。
 * 状态的落库由 GroupOrderStateMachineInterceptor 在状态变更成功后完成。
 */
@Component
public class GroupOrderMachineAdapter {

    private static final Logger log = LoggerFactory.getLogger(GroupOrderMachineAdapter.class);

    private final OrderGroupInfoExtendMapper orderGroupInfoExtendMapper;
    private final MerchantGoodsIntegrationService merchantGoodsIntegrationService;
    private final MerchantCouponIntegrationService merchantCouponIntegrationService;
    private final GroupOrderStateMachineInterceptor interceptor;
    private final GroupOrderStateMachineListener listener;
    private final StateMachinePersister<GroupOrderStates, OrderEvents, StateMachineContextSource> persister;
    private final PrepareOrderAction prepareOrderAction;
    private final ConfirmOrderAction confirmOrderAction;
    private final PaySuccessOrderAction paySuccessOrderAction;
    private final CancelOrderAction cancelOrderAction;
    private final ConsumeOrderAction consumeOrderAction;
    private final RefundOrderAction refundOrderAction;
    private final RefundSuccessOrderAction refundSuccessOrderAction;
    private final RefundRefuseOrderAction refundRefuseOrderAction;

    public GroupOrderMachineAdapter(OrderGroupInfoExtendMapper orderGroupInfoExtendMapper,
                                    MerchantGoodsIntegrationService merchantGoodsIntegrationService,
                                    MerchantCouponIntegrationService merchantCouponIntegrationService,
                                    @Lazy GroupOrderStateMachineInterceptor interceptor,
                                    GroupOrderStateMachineListener listener,
                                    GroupOrderStateMachinePersist groupOrderStateMachinePersist,
                                    @Lazy PrepareOrderAction prepareOrderAction,
                                    @Lazy ConfirmOrderAction confirmOrderAction,
                                    @Lazy PaySuccessOrderAction paySuccessOrderAction,
                                    @Lazy CancelOrderAction cancelOrderAction,
                                    @Lazy ConsumeOrderAction consumeOrderAction,
                                    @Lazy RefundOrderAction refundOrderAction,
                                    @Lazy RefundSuccessOrderAction refundSuccessOrderAction,
                                    @Lazy RefundRefuseOrderAction refundRefuseOrderAction) {
        this.orderGroupInfoExtendMapper = orderGroupInfoExtendMapper;
        this.merchantGoodsIntegrationService = merchantGoodsIntegrationService;
        this.merchantCouponIntegrationService = merchantCouponIntegrationService;
        this.interceptor = interceptor;
        this.listener = listener;
        // restore passes the StateMachineContextSource to GroupOrderStateMachinePersist, and the
        // machine is reset to the context it returns, which is how a fresh machine starts in the
        // order's current state.
        this.persister = new DefaultStateMachinePersister<>(groupOrderStateMachinePersist);
        this.prepareOrderAction = prepareOrderAction;
        this.confirmOrderAction = confirmOrderAction;
        this.paySuccessOrderAction = paySuccessOrderAction;
        this.cancelOrderAction = cancelOrderAction;
        this.consumeOrderAction = consumeOrderAction;
        this.refundOrderAction = refundOrderAction;
        this.refundSuccessOrderAction = refundSuccessOrderAction;
        this.refundRefuseOrderAction = refundRefuseOrderAction;
    }

    /**
     * 根据订单号投递事件
     */
    public <P> Message postEvent(P param, OrderEvents event, String orderSn) {
        // A blank order number skips the query and fails the same way as an order that is not
        // found.
        GroupOrderInfo orderInfo = StringUtils.isBlank(orderSn) ? null : orderGroupInfoExtendMapper.selectGroupOrderByOrderSn(orderSn);
        if (Objects.isNull(orderInfo)) {
            return Message.build(false, "订单不存在");
        }
        return postEvent(param, event, orderInfo);
    }

    /**
     * 根据核销码投递事件
     */
    public <P> Message postEvent(P param, OrderEvents event, Long verificationCode) {
        // A null code skips the query and gives "核销码不存在".
        GroupOrderInfo orderInfo = Objects.isNull(verificationCode) ? null : orderGroupInfoExtendMapper.getByVerification(verificationCode);
        if (Objects.isNull(orderInfo)) {
            return Message.build(false, "核销码不存在");
        }
        return postEvent(param, event, orderInfo);
    }

    /**
     * 以订单当前状态投递事件
     */
    public <P> Message postEvent(P param, OrderEvents event, GroupOrderInfo orderInfo) {
        if (Objects.isNull(orderInfo)) {
            return Message.build(false, "订单不存在");
        }
        // A status with no matching GroupOrderStates constant fails here, before any machine is
        // built. Otherwise the machine starts from the order's stored status under its order
        // number.
        GroupOrderStates states = GroupOrderStates.getByStatus(orderInfo.getOrderStatus());
        if (Objects.isNull(states)) {
            return Message.build(false, "当前订单不可操作");
        }
        return postEvent(param, event, orderInfo, new DefaultStateMachineContextSource(states, orderInfo.getOrderSn()));
    }

    /**
     * 以给定的状态投递事件；订单号为空表示尚未生成订单
     */
    public <P> Message postEvent(P param, OrderEvents event, String orderSn, StateMachineContextSource source) {
        // Unlike the first overload, a blank order number is allowed here and passes a null order
        // on for a new order. A non-blank number that finds no order fails.
        GroupOrderInfo orderInfo = StringUtils.isBlank(orderSn) ? null : orderGroupInfoExtendMapper.selectGroupOrderByOrderSn(orderSn);
        if (StringUtils.isNotBlank(orderSn) && Objects.isNull(orderInfo)) {
            return Message.build(false, "订单不存在");
        }
        return postEvent(param, event, orderInfo, source);
    }

    public <P> Message postEvent(P param, OrderEvents event, GroupOrderInfo orderInfo, StateMachineContextSource source) {
        // ORDER_INFO and OPERATOR_USER_ID go in before prepareContext, which may replace
        // ORDER_INFO for PREPARE_ORDER. If preparation fails, nothing is built or sent.
        ParamContext<P> context = new ParamContext<>(param);
        context.addContextParam("ORDER_INFO", orderInfo);
        context.addContextParam("OPERATOR_USER_ID", operatorUserId(param));
        Message prepared = prepareContext(param, event, orderInfo, context);
        if (!prepared.isSuccess()) {
            return prepared;
        }
        try {
            // Each call builds and restores its own machine, so concurrent events never share
            // machine state.
            StateMachine<GroupOrderStates, OrderEvents> machine = build();
            persister.restore(machine, source);
            // sendEvent gives false when the restored state has no transition for the event. For a
            // new confirm, the stock and coupon held in prepareContext are then given back.
            if (!machine.sendEvent(MessageHelper.build(event, context))) {
                returnConfirmHold(event, orderInfo, param, context);
            }
            Message result = context.getResult();
            // A null result means no action recorded an outcome, which is reported as "当前订单不可操作".
            return Objects.isNull(result) ? Message.build(false, "当前订单不可操作") : result;
        } catch (Exception e) {
            log.error("订单状态机处理失败, event: {}, param: {}", event, JSON.toJSONString(param), e);
            // Stock and coupon are given back only when no action has set a result yet. Once an
            // action has recorded one, the hold is left as it is. Either way the caller gets
            // "订单处理异常".
            if (Objects.isNull(context.getResult())) {
                returnConfirmHold(event, orderInfo, param, context);
            }
            return Message.build(false, "订单处理异常");
        }
    }

    /**
     * 新订单的确认未进入 action 时（事件未被接受或状态机异常），归还下单时扣减的库存并释放已锁定的优惠券
     */
    private <P> void returnConfirmHold(OrderEvents event, GroupOrderInfo orderInfo, P param, ParamContext<P> context) {
        // Only a confirm with no existing order gives anything back, because that is the only path
        // in prepareContext that takes stock. The cast to ConfirmOrderParam relies on this check.
        if (OrderEvents.CONFIRM_ORDER != event || Objects.nonNull(orderInfo)) {
            return;
        }
        ConfirmOrderParam confirmParam = (ConfirmOrderParam) param;
        merchantGoodsIntegrationService.returnGoodsNum(confirmParam.getGoodsId(), Long.valueOf(confirmParam.getNum()), confirmParam.getSpecsId());
        // COUPON_INFO exists only when the coupon was fetched and locked, so the release matches a
        // successful lock.
        if (Objects.nonNull(context.getContextParam("COUPON_INFO"))) {
            merchantCouponIntegrationService.releaseUserCoupon(UserCouponOrderParam.builder()
                    .userCouponId(confirmParam.getUserCouponId()).orderNo(confirmParam.getOrderNo()).build());
        }
    }

    /**
     * 事件处理前需要的数据：商品信息、下单时的库存扣减与优惠券锁定、子订单
     */
    private <P> Message prepareContext(P param, OrderEvents event, GroupOrderInfo orderInfo, ParamContext<P> context) {
        if (OrderEvents.PREPARE_ORDER == event) {
            PrepareOrderParam prepareParam = (PrepareOrderParam) param;
            // A prepare that arrives without an order but with an order number loads that order
            // and overwrites the null ORDER_INFO stored earlier. An unknown number fails.
            if (Objects.isNull(orderInfo) && StringUtils.isNotBlank(prepareParam.getOrderNo())) {
                orderInfo = orderGroupInfoExtendMapper.selectGroupOrderByOrderSn(prepareParam.getOrderNo());
                if (Objects.isNull(orderInfo)) {
                    return Message.build(false, "订单不存在");
                }
                context.addContextParam("ORDER_INFO", orderInfo);
            }
            // Goods come from the stored order when there is one, otherwise from the request's
            // goodsId.
            Long goodsId = Objects.nonNull(orderInfo) ? Long.valueOf(orderInfo.getGoodsId()) : prepareParam.getGoodsId();
            MerchantGoodsInfoDTO goodsInfo = merchantGoodsIntegrationService.getMerchantGoodsById(goodsId);
            if (Objects.isNull(goodsInfo)) {
                return Message.build(false, "商品不存在");
            }
            context.addContextParam("GOODS_INFO", goodsInfo);
            // A null maxSaleNum is stored as 0.
            context.addContextParam("MAX_ORDER_NUM", Objects.isNull(goodsInfo.getMaxSaleNum()) ? 0 : goodsInfo.getMaxSaleNum());
        } else if (OrderEvents.CONFIRM_ORDER == event) {
            ConfirmOrderParam confirmParam = (ConfirmOrderParam) param;
            if (Objects.nonNull(orderInfo)) {
                // An existing order must still be WAIT_PAY. Its goods, quantity and specs then
                // overwrite the request's values, so lookups and any later return use the stored
                // order.
                if (!Objects.equals(orderInfo.getOrderStatus(), GroupOrderStates.WAIT_PAY.getStatus())) {
                    return Message.build(false, "当前订单不可操作");
                }
                confirmParam.setGoodsId(Long.valueOf(orderInfo.getGoodsId()));
                confirmParam.setNum(orderInfo.getGoodsNum());
                confirmParam.setSpecsId(orderInfo.getSpecsId());
            }
            MerchantGoodsInfoDTO goodsInfo = merchantGoodsIntegrationService.getMerchantGoodsById(confirmParam.getGoodsId());
            if (Objects.isNull(goodsInfo)) {
                return Message.build(false, "商品不存在");
            }
            context.addContextParam("GOODS_INFO", goodsInfo);
            if (Objects.isNull(orderInfo)) {
                // 新订单：校验商品状态并扣减库存
                Message goodsStatus = merchantGoodsIntegrationService.checkGoodsStatus(confirmParam.getGoodsId(), confirmParam.getNum(), confirmParam.getUserId());
                // A null status result fails as "商品不可购买", and a failed result is passed back as it
                // is.
                if (Objects.isNull(goodsStatus) || !goodsStatus.isSuccess()) {
                    return Objects.isNull(goodsStatus) ? Message.build(false, "商品不可购买") : goodsStatus;
                }
                // Stock is taken only when subOrderNum returns exactly Boolean.TRUE. Null or false
                // gives "库存不足".
                if (!Boolean.TRUE.equals(merchantGoodsIntegrationService.subOrderNum(confirmParam.getGoodsId(), confirmParam.getNum()))) {
                    return Message.build(false, "库存不足");
                }
            }
            if (Objects.nonNull(confirmParam.getUserCouponId())) {
                CashCouponDTO couponInfo = merchantCouponIntegrationService.getUserCouponInfo(confirmParam.getUserCouponId());
                Message lock = merchantCouponIntegrationService.lockUserCoupon(UserCouponOrderParam.builder()
                        .userCouponId(confirmParam.getUserCouponId()).orderNo(confirmParam.getOrderNo()).build());
                // A coupon that cannot be fetched or locked does not fail preparation. The order
                // goes on with no COUPON_INFO in the context.
                if (Objects.nonNull(couponInfo) && Objects.nonNull(lock) && lock.isSuccess()) {
                    context.addContextParam("COUPON_INFO", couponInfo);
                }
            }
        } else if (Objects.nonNull(orderInfo) && Objects.nonNull(orderInfo.getGoodsNum()) && orderInfo.getGoodsNum() > 1) {
            // For every other event, an order with goodsNum above 1 loads its sub-orders with the
            // same order number and status: goodsNum 3 loads them, while 1 or null loads none.
            List<GroupOrderInfo> subOrders = orderGroupInfoExtendMapper.selectSubOrderInfos(orderInfo.getOrderSn(), orderInfo.getOrderStatus());
            context.addContextParam("SUB_ORDER_INFO", subOrders);
        }
        return Message.build(true);
    }

    /**
     * 操作人：管理/商家操作取 currentUserId，用户操作取 userId
     */
    private Long operatorUserId(Object param) {
        if (Objects.isNull(param)) {
            return null;
        }
        // Reads properties through their getters, trying currentUserId first. A value counts only
        // if it is a Long, so currentUserId null with userId 42L yields 42. Other types, or
        // neither property, give null.
        BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(param);
        for (String name : new String[]{"currentUserId", "userId"}) {
            if (wrapper.isReadableProperty(name) && wrapper.getPropertyValue(name) instanceof Long) {
                return (Long) wrapper.getPropertyValue(name);
            }
        }
        return null;
    }

    private StateMachine<GroupOrderStates, OrderEvents> build() throws Exception {
        StateMachineBuilder.Builder<GroupOrderStates, OrderEvents> builder = StateMachineBuilder.builder();
        builder.configureConfiguration().withConfiguration()
                .machineId("groupOrderStateMachine")
                .listener(listener);
        // WAIT_CONFIRM is the initial state and REFUND_CHOICE is a choice pseudo-state.
        // complementOf registers every other constant as a normal state.
        builder.configureStates().withStates()
                .initial(GroupOrderStates.WAIT_CONFIRM)
                .choice(GroupOrderStates.REFUND_CHOICE)
                .states(EnumSet.complementOf(EnumSet.of(GroupOrderStates.REFUND_CHOICE)));
        // PREPARE_ORDER is internal: its action runs but the state stays WAIT_CONFIRM.
        // REFUND_OPTION has no action of its own and moves to the choice, whose branch actions do
        // the work.
        builder.configureTransitions()
                .withInternal().source(GroupOrderStates.WAIT_CONFIRM).event(OrderEvents.PREPARE_ORDER).action(prepareOrderAction)
                .and()
                .withExternal().source(GroupOrderStates.WAIT_CONFIRM).target(GroupOrderStates.WAIT_PAY).event(OrderEvents.CONFIRM_ORDER).action(confirmOrderAction)
                .and()
                .withExternal().source(GroupOrderStates.WAIT_PAY).target(GroupOrderStates.PAY_SUCCESS).event(OrderEvents.PAY_ORDER).action(paySuccessOrderAction)
                .and()
                .withExternal().source(GroupOrderStates.WAIT_PAY).target(GroupOrderStates.DISABLE).event(OrderEvents.CANCEL_ORDER).action(cancelOrderAction)
                .and()
                .withExternal().source(GroupOrderStates.PAY_SUCCESS).target(GroupOrderStates.CONSUME_SUCCESS).event(OrderEvents.CONSUME_ORDER).action(consumeOrderAction)
                .and()
                .withExternal().source(GroupOrderStates.PAY_SUCCESS).target(GroupOrderStates.REFUNDING).event(OrderEvents.REFUND_ORDER).action(refundOrderAction)
                .and()
                .withExternal().source(GroupOrderStates.REFUNDING).target(GroupOrderStates.REFUND_CHOICE).event(OrderEvents.REFUND_OPTION)
                .and()
                .withChoice().source(GroupOrderStates.REFUND_CHOICE)
                .first(GroupOrderStates.DISABLE, ctx -> {
                    // The guard reads the request from the event message. Only a
                    // RefundOptionOrderParam with result 1 goes to DISABLE with the refund-success
                    // action. Result 2, null, a missing context or any other request falls to
                    // PAY_SUCCESS with the refuse action.
                    ParamContext<Object> paramContext = MessageHelper.getContext(ctx);
                    Object p = Objects.isNull(paramContext) ? null : paramContext.getParam();
                    return p instanceof RefundOptionOrderParam
                            && Objects.equals(((RefundOptionOrderParam) p).getResult(), 1);
                }, refundSuccessOrderAction)
                .last(GroupOrderStates.PAY_SUCCESS, refundRefuseOrderAction);
        StateMachine<GroupOrderStates, OrderEvents> machine = builder.build();
        // The interceptor is added to every region so that it sees each state change of this
        // machine.
        machine.getStateMachineAccessor().doWithAllRegions(access -> access.addStateMachineInterceptor(interceptor));
        return machine;
    }
}
