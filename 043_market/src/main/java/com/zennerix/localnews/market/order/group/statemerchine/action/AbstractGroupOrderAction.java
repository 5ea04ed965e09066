/*
 * Base class for the group-order state machine actions. execute runs a chain of doExecute
 * overloads that subclasses override at whichever level they need, and stores the returned Message
 * on the state machine message through MessageHelper. If anything throws, it stores a failure
 * result instead. The after* methods send a notification to every injected OrderEventListener on a
 * shared executor, so listeners run off the calling thread and one listener's exception does not
 * stop the rest. The other helpers read the order from the ParamContext, map a goods category to
 * an order type, post merchant account changes and keep the sub-order status bit mark on a parent
 * order.
 */
package com.zennerix.localnews.market.order.group.statemerchine.action;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.enums.MerchantBossAccountActionEnum;
import com.zennerix.localnews.market.domain.OrderBaseInfoExtendMapper;
import com.zennerix.localnews.market.domain.OrderCommissionInfoExtendMapper;
import com.zennerix.localnews.market.domain.OrderGroupInfoExtendMapper;
import com.zennerix.localnews.market.domain.OrderProfitExtendMapper;
import com.zennerix.localnews.market.integration.MerchantGoodsIntegrationService;
import com.zennerix.localnews.market.integration.UserAccountIntegrationService;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.entity.OrderGroupInfo;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.OrderEvents;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.model.param.AfterCancelParam;
import com.zennerix.localnews.market.model.param.AfterConfirmParam;
import com.zennerix.localnews.market.model.param.AfterConsumeParam;
import com.zennerix.localnews.market.model.param.AfterPaySuccessParam;
import com.zennerix.localnews.market.model.param.AfterRefundParam;
import com.zennerix.localnews.market.model.param.AfterRefundRefuseParam;
import com.zennerix.localnews.market.model.param.AfterRefundSuccessParam;
import com.zennerix.localnews.market.order.group.GroupOrderInfoService;
import com.zennerix.localnews.market.order.group.GroupPurchaseOrderFacadeService;
import com.zennerix.localnews.market.order.group.listener.OrderEventListener;
import com.zennerix.localnews.market.order.group.statemerchine.adapter.GroupOrderMachineAdapter;
import com.zennerix.localnews.market.order.group.statemerchine.context.ParamContext;
import com.zennerix.localnews.market.order.group.statemerchine.helper.MessageHelper;
import com.zennerix.localnews.market.param.OperatorMerchantAccountParam;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.BitOperatorUtil;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.action.Action;

/**
 * @ClassName: com.zennerix.localnews.market.order.group.statemerchine.action.AbstractGroupOrderAction
 * @Description: 团购订单Action抽象类
 */
public abstract class AbstractGroupOrderAction<P> implements Action<GroupOrderStates, OrderEvents>, OrderEventListener {

    protected static final Logger log = LoggerFactory.getLogger(AbstractGroupOrderAction.class);

    /**
     * Message parameter key under which checkParentRefundStatus returns the parent order it
     * loaded.
     */
    static final String PARENT_ORDER = "PARENT_ORDER";
    @Autowired
    protected OrderBaseInfoExtendMapper orderBaseInfoExtendMapper;
    @Autowired
    protected OrderGroupInfoExtendMapper orderGroupInfoExtendMapper;
    @Autowired
    protected MerchantGoodsIntegrationService merchantGoodsIntegrationService;
    @Autowired
    protected OrderCommissionInfoExtendMapper orderCommissionInfoExtendMapper;
    @Autowired
    protected DomainIntegrationService domainIntegrationService;
    @Autowired
    protected RedisStringAdapter redisStringAdapter;
    @Autowired
    protected OrderProfitExtendMapper orderProfitExtendMapper;
    @Autowired
    protected UserAccountIntegrationService userAccountIntegrationService;
    /**
     * Not injected; getGroupPurchaseOrderFacadeService fills it from the Spring context on first
     * call, the same way groupOrderInfoService and groupOrderMachineAdapter below are filled.
     */
    private GroupPurchaseOrderFacadeService groupPurchaseOrderFacadeService;
    private GroupOrderInfoService groupOrderInfoService;
    /**
     * Receivers of every after* notification; init removes the action beans from this list after
     * injection.
     */
    @Autowired
    private List<OrderEventListener> orderEventListenerList;
    /**
     * Runs each notification task, so the after* methods return without waiting for any listener
     * to finish.
     */
    @Autowired
    private ExecutorService executorService;
    private GroupOrderMachineAdapter groupOrderMachineAdapter;

    /**
     * 执行异常后的处理，默认不做任何操作，供子类拓展
     *
     * @param context
     *            状态上下文
     */
    void afterExecuteException(StateContext<GroupOrderStates, OrderEvents> context,
                               ParamContext<P> paramContext, P param) {
    }

    /**
     * Action beans also implement OrderEventListener, so Spring can inject them into this list. If
     * one stayed, calling its after* method would submit another task over the same list, and that
     * task would do the same again without end.
     */
    @PostConstruct
    public void init() {
        // 去掉订单状态机内的配置的子类
        orderEventListenerList.removeIf(p -> p instanceof AbstractGroupOrderAction);
    }

    @Override
    public void execute(StateContext<GroupOrderStates, OrderEvents> context) {
        // doExecute runs inside the try so that any failure is caught here and leaves a failure
        // result on the message instead of propagating out of the action.
        try {
            if (log.isDebugEnabled()) {
                log.debug("执行action paramContext: {}", JSON.toJSONString(MessageHelper.getContext(context)));
            }
            // 将业务执行结果传递
            MessageHelper.buildResult(context.getMessage(), doExecute(context));
        } catch (Exception e) {
            log.error("执行action操作失败, context: {}", JSON.toJSONString(context), e);
            MessageHelper.buildResult(context.getMessage(), Message.build(false, "订单处理异常"));
            // The hook has its own try, so an exception from a subclass's cleanup is only logged
            // and cannot replace the failure result already stored.
            try {
                // 异常后续处理
                afterExecuteException(context, MessageHelper.getContext(context), MessageHelper.getContext(context).getParam());
            } catch (Exception e1) {
                log.error("执行execute的异常处理失败", e1);
            }
        }
    }

    /**
     * @return com.zennerix.newidea.component.vo.Message
     * @Title: doExecute
     * @Description: 执行action主逻辑，供子类拓展
     */
    Message doExecute(StateContext<GroupOrderStates, OrderEvents> context) {
        // Pulls the ParamContext from the state context and passes it down the chain, so a
        // subclass that overrides only the three-argument form is still reached from execute.
        return doExecute(context, MessageHelper.getContext(context));
    }

    /**
     * @return com.zennerix.newidea.component.vo.Message
     * @Title: doExecute
     * @Description: 执行action主逻辑，供子类拓展
     */
    Message doExecute(StateContext<GroupOrderStates, OrderEvents> context, ParamContext<P> paramContext) {
        return doExecute(context, paramContext, paramContext.getParam());
    }

    /**
     * @return com.zennerix.newidea.component.vo.Message
     * @Title: doExecute
     * @Description: 执行action主逻辑，供子类拓展
     */
    Message doExecute(StateContext<GroupOrderStates, OrderEvents> context, ParamContext<P> paramContext, P param) {
        // Default when no subclass overrides any overload: the action's result is null.
        return null;
    }

    /**
     * @return void
     * @Title: afterConfirm
     * @Description: 确认通知拓展口
     */
    public void afterConfirm(AfterConfirmParam param) {
        // A skipped param returns before any task is submitted, so no listener sees this event.
        if (param.isSkip()) {
            if (log.isDebugEnabled()) {
                log.debug("跳过处理[afterConfirm]");
            }
            return;
        }
        // One executor task calls the listeners one after another in list order. Each call has its
        // own try, so a failing listener is logged and the loop moves on to the next.
        executorService.execute(() ->
                orderEventListenerList.forEach(p -> {
                    try {
                        p.afterConfirm(param);
                    } catch (Exception e) {
                        log.error("执行listener#afterConfirm失败, param: {}", JSON.toJSONString(param), e);
                    }
                })
        );
    }

    /**
     * @return void
     * @Title: afterCancel
     * @Description: 取消通知拓展口
     */
    public void afterCancel(AfterCancelParam param) {
        if (param.isSkip()) {
            if (log.isDebugEnabled()) {
                log.debug("跳过处理[afterCancel]");
            }
            return;
        }
        // Same skip-then-notify pattern as afterConfirm, calling afterCancel on each listener.
        executorService.execute(() ->
                orderEventListenerList.forEach(p -> {
                    try {
                        p.afterCancel(param);
                    } catch (Exception e) {
                        log.error("执行listener#afterCancel, param: {}", JSON.toJSONString(param), e);
                    }
                })
        );
    }

    /**
     * @return void
     * @Title: afterPaySuccess
     * @Description: 支付成功通知拓展口
     */
    public void afterPaySuccess(AfterPaySuccessParam param) {
        if (param.isSkip()) {
            if (log.isDebugEnabled()) {
                log.debug("跳过处理[afterPaySuccess]");
            }
            return;
        }
        executorService.execute(() ->
                orderEventListenerList.forEach(p -> {
                    try {
                        p.afterPaySuccess(param);
                    } catch (Exception e) {
                        log.error("执行listener#afterPaySuccess, param: {}", JSON.toJSONString(param), e);
                    }
                })
        );
    }

    /**
     * @return void
     * @Title: afterConsume
     * @Description: 核销通知拓展口
     */
    public void afterConsume(AfterConsumeParam param) {
        if (param.isSkip()) {
            if (log.isDebugEnabled()) {
                log.debug("跳过处理[afterConsume]");
            }
            return;
        }
        executorService.execute(() ->
                orderEventListenerList.forEach(p -> {
                    try {
                        p.afterConsume(param);
                    } catch (Exception e) {
                        log.error("执行listener#afterConsume, param: {}", JSON.toJSONString(param), e);
                    }
                })
        );
    }

    /**
     * @return void
     * @Title: afterRefund
     * @Description: 申请退款通知拓展口
     */
    public void afterRefund(AfterRefundParam param) {
        if (param.isSkip()) {
            if (log.isDebugEnabled()) {
                log.debug("跳过处理[afterRefund]");
            }
            return;
        }

        // Same pattern as afterConfirm, calling afterRefund on each listener.
        executorService.execute(() ->
                orderEventListenerList.forEach(p -> {
                    try {
                        p.afterRefund(param);
                    } catch (Exception e) {
                        log.error("执行listener#afterRefund, param: {}", JSON.toJSONString(param), e);
                    }
                })
        );
    }

    /**
     * @return void
     * @Title: afterRefundRefuse
     * @Description: 退款拒绝通知拓展口
     */
    public void afterRefundRefuse(AfterRefundRefuseParam param) {
        if (param.isSkip()) {
            if (log.isDebugEnabled()) {
                log.debug("跳过处理[afterRefundRefuse]");
            }
            return;
        }

        executorService.execute(() ->
                orderEventListenerList.forEach(p -> {
                    try {
                        p.afterRefundRefuse(param);
                    } catch (Exception e) {
                        log.error("执行listener#afterRefundRefuse, param: {}", JSON.toJSONString(param), e);
                    }
                })
        );
    }

    /**
     * @return void
     * @Title: afterRefundSuccess
     * @Description: 退款成功通知拓展口
     */
    public void afterRefundSuccess(AfterRefundSuccessParam param) {
        if (param.isSkip()) {
            if (log.isDebugEnabled()) {
                log.debug("跳过处理[afterRefundSuccess]");
            }
            return;
        }
        // Same pattern as afterConfirm, calling afterRefundSuccess on each listener.
        executorService.execute(() ->
                orderEventListenerList.forEach(p -> {
                    try {
                        p.afterRefundSuccess(param);
                    } catch (Exception e) {
                        log.error("执行listener#afterRefundSuccess, param: {}", JSON.toJSONString(param), e);
                    }
                })
        );
    }

    /**
     * @return com.zennerix.localnews.market.model.entity.GroupOrderInfo
     * @Title: getOrderInfoFromParamContext
     * @Description: 获取上下文中的ORDER INFO
     */
    GroupOrderInfo getOrderInfoFromParamContext(ParamContext<P> paramContext) {
        // Returns null when the context has no ORDER_INFO entry; a value of another type fails the
        // cast with ClassCastException.
        return (GroupOrderInfo) paramContext.getContextParam("ORDER_INFO");
    }

    /**
     * @return com.zennerix.localnews.market.model.enums.OrderTypeEnum
     * @Title: getTypeByGoodsCategory
     * @Description: 根据GoodCategory获取订单类型
     */
    OrderTypeEnum getTypeByGoodsCategory(Integer goodsCategory) {
        // The null check is needed because switching on a null Integer throws
        // NullPointerException. Null, 0 or 3 all give WANSHITONG_ONE, while 1 gives WST_MEMBER_DAY
        // and 2 gives WST_DISCOUNT_GROUP.
        if (Objects.isNull(goodsCategory)) {
            return OrderTypeEnum.WANSHITONG_ONE;
        }
        switch (goodsCategory) {
            case 1:
                return OrderTypeEnum.WST_MEMBER_DAY;
            case 2:
                return OrderTypeEnum.WST_DISCOUNT_GROUP;
            default:
                return OrderTypeEnum.WANSHITONG_ONE;
        }
    }

    /**
     * 获取团购订单外观
     *
     * @return group purchase order facade service
     */
    GroupPurchaseOrderFacadeService getGroupPurchaseOrderFacadeService() {
        // Looked up in the Spring context on first use and cached in the field, so later calls
        // skip the lookup.
        if (Objects.isNull(groupPurchaseOrderFacadeService)) {
            this.groupPurchaseOrderFacadeService = SpringContextHolder.getBean(GroupPurchaseOrderFacadeService.class);
        }
        return groupPurchaseOrderFacadeService;
    }

    /**
     * 获取订单信息服务
     *
     * @return group order info service
     */
    GroupOrderInfoService getGroupOrderInfoService() {
        // Same lazy lookup and caching as getGroupPurchaseOrderFacadeService.
        if (Objects.isNull(groupOrderInfoService)) {
            this.groupOrderInfoService = SpringContextHolder.getBean(GroupOrderInfoService.class);
        }
        return groupOrderInfoService;
    }

    /**
     * @Title: changeMerchantAccount
     * @Description: 修改商家账户
     */
    void changeMerchantAccount(GroupOrderInfo orderInfo, MerchantBossAccountActionEnum actionEnum) {
        OperatorMerchantAccountParam param = new OperatorMerchantAccountParam();
        param.setActionEnum(actionEnum);
        // Pay money is the coupon saving plus the amount actually paid: 5.00 saved and 20.00 paid
        // gives 25.00. Both prices and getExtDataObj() are dereferenced, so none may be null.
        param.setPayMoney(orderInfo.getCouponSavePrice().add(orderInfo.getRealPayPrice()));
        param.setServiceMoney(orderInfo.getExtDataObj().getServiceMoney());
        param.setPromotionMoney(orderInfo.getExtDataObj().getPromotionMoney());
        param.setReceiveMoney(orderInfo.getExtDataObj().getReceiveMoney());
        param.setOrderSn(orderInfo.getOrderSn());
        param.setRelationId(orderInfo.getId());
        param.setMerchantId(orderInfo.getMerchantId());
        merchantGoodsIntegrationService.operatorMerchantAccount(param);
    }

    /**
     * 获取团购订单状态机适配器
     *
     * @return group order machine adapter
     */
    GroupOrderMachineAdapter getGroupOrderMachineAdapter() {
        // Same lazy lookup and caching as getGroupPurchaseOrderFacadeService.
        if (Objects.isNull(groupOrderMachineAdapter)) {
            this.groupOrderMachineAdapter = SpringContextHolder.getBean(GroupOrderMachineAdapter.class);
        }
        return groupOrderMachineAdapter;
    }

    /**
     * 改变父订单标记位
     *
     * @param orderInfo 父订单信息
     * @param index 状态对应位置
     */
    void parentStateMarkChange(GroupOrderInfo orderInfo, int index, boolean isAdd) {
        // A parent with no mark yet is treated as having every bit clear.
        Long mark = Objects.isNull(orderInfo.getSubOrderStatusMark())? 0L: orderInfo.getSubOrderStatusMark();
        Date now = new Date();
        // Only id, modify time and the new mark are set, so the selective update leaves the
        // parent's other columns as they are.
        OrderGroupInfo dbInfo = new OrderGroupInfo();
        dbInfo.setId(orderInfo.getId());
        dbInfo.setModifyTime(now);
        // The new mark is derived from the value carried on orderInfo, not re-read from the
        // database. isAdd then decides whether the bit at index is set or cleared.
        if (isAdd) {
            dbInfo.setSubOrderStatusMark(BitOperatorUtil.setBitToLong(mark, index));
        } else {
            dbInfo.setSubOrderStatusMark(BitOperatorUtil.clearBit(mark, index));
        }
        orderGroupInfoExtendMapper.updateByPrimaryKeySelective(dbInfo);
    }

    /**
     * 更新父订单的子订单锁定状态
     *
     * @param orderSn    子订单号
     * @param parentSn 父订单号
     * @param index      状态对应位置
     */
    void removeParentStateMark(String orderSn, String parentSn, int index) {
        // 判断父订单是否存在
        GroupOrderInfo parentOrder = orderGroupInfoExtendMapper.selectByOrderSnAndOrderType(parentSn);
        // A missing parent is only logged and nothing changes; the void return gives callers no
        // sign that it failed.
        if (Objects.isNull(parentOrder)) {
            log.error("子订单: {} 对应的父订单: {} 不存在", orderSn, parentSn);
            return;
        }
        parentStateMarkChange(parentOrder, index, false);
    }

    /**
     * 更新父订单的子订单锁定状态
     *
     * @param parentSn 父订单号
     * @param index      状态对应位置
     */
    void addParentStateMark(String parentSn, int index) {
        // 判断父订单是否存在
        GroupOrderInfo parentOrder = orderGroupInfoExtendMapper.selectByOrderSnAndOrderType(parentSn);
        // As in removeParentStateMark, a missing parent is logged and left alone.
        if (Objects.isNull(parentOrder)) {
            log.error("父订单: {} 不存在", parentSn);
            return;
        }
        parentStateMarkChange(parentOrder, index, true);
    }

    /**
     * 退款的子订单执行对父订单的操作时，需要检测父订单的退款状态
     *
     * @return 是否正常执行
     */
    Message checkParentRefundStatus(GroupOrderInfo orderInfo) {
        // 判断父订单是否存在
        GroupOrderInfo parentOrder = orderGroupInfoExtendMapper.selectByOrderSnAndOrderType(orderInfo.getOrderParentSn());
        // A failure result covers both a missing parent and a parent in any status other than
        // REFUNDING, and the caller cannot tell the two apart.
        if (Objects.isNull(parentOrder) || !Objects.equals(parentOrder.getOrderStatus(), GroupOrderStates.REFUNDING.getStatus())) {
            if (log.isDebugEnabled()) {
                log.debug("判断子订单: {} 对应的父订单: {} 不存在或不在退款中状态 跳过父订单的更新操作", orderInfo.getOrderSn(), orderInfo.getOrderParentSn());
            }
            return Message.build(false);
        }
        // On success the loaded parent is carried in the result under PARENT_ORDER, so the caller
        // does not need to query it again.
        return Message.build(true).addParam(PARENT_ORDER, parentOrder);
    }
}
