/*
 * Serves group-purchase orders. Each lifecycle operation (prepare, confirm, pay callback, cancel,
 * refund, refund review, voucher consumption) becomes an OrderEvents event posted to
 * GroupOrderMachineAdapter, and the returned Message is passed back or unpacked into a result
 * object. Read operations (summary, detail, facade lookup) go straight to
 * OrderGroupInfoExtendMapper and add user, merchant and store data from the integration services.
 * Batch methods call the single-order methods, so every state change still goes through the state
 * machine. The class keeps no mutable state; all collaborators are injected once through the
 * constructor.
 */
package com.zennerix.localnews.market.order.group.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.config.WstOrderProperties;
import com.zennerix.localnews.market.domain.OrderGroupInfoExtendMapper;
import com.zennerix.localnews.market.dto.MerchantInfo;
import com.zennerix.localnews.market.integration.MemberDayIntegrationService;
import com.zennerix.localnews.market.integration.MerchantGoodsIntegrationService;
import com.zennerix.localnews.market.integration.MerchantInfoIntegrationService;
import com.zennerix.localnews.market.integration.UserIntegrationService;
import com.zennerix.localnews.market.model.RefundOrderParam;
import com.zennerix.localnews.market.model.dto.MerchantOperatorOrderRes;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.OrderEvents;
import com.zennerix.localnews.market.model.param.BatchRefundOrderParam;
import com.zennerix.localnews.market.model.param.ConfirmOrderParam;
import com.zennerix.localnews.market.model.param.ConsumeOrderParam;
import com.zennerix.localnews.market.model.param.OrderDetailParam;
import com.zennerix.localnews.market.model.param.OrderSummaryParam;
import com.zennerix.localnews.market.model.param.PaySuccessOrderParam;
import com.zennerix.localnews.market.model.param.PrepareOrderParam;
import com.zennerix.localnews.market.model.param.RefundOptionOrderParam;
import com.zennerix.localnews.market.model.param.order.CancelOrderParam;
import com.zennerix.localnews.market.model.vo.ConfirmOrderResult;
import com.zennerix.localnews.market.model.vo.GroupOrderInfoFacadeVO;
import com.zennerix.localnews.market.model.vo.MerchantInfoSimpleVO;
import com.zennerix.localnews.market.model.vo.OrderDetailInfo;
import com.zennerix.localnews.market.model.vo.OrderSummaryInfo;
import com.zennerix.localnews.market.model.vo.PrepareOrderVO;
import com.zennerix.localnews.market.model.vo.VerificationCodeInfo;
import com.zennerix.localnews.market.order.group.GroupPurchaseOrderFacadeService;
import com.zennerix.localnews.market.order.group.GroupPurchaseOrderService;
import com.zennerix.localnews.market.order.group.statemerchine.adapter.GroupOrderMachineAdapter;
import com.zennerix.localnews.market.order.group.statemerchine.context.DefaultStateMachineContextSource;
import com.zennerix.newidea.component.exceptions.BusinessException;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class GroupPurchaseOrderServiceImpl implements GroupPurchaseOrderService , GroupPurchaseOrderFacadeService {

    private static final Logger log = LoggerFactory.getLogger(GroupPurchaseOrderServiceImpl.class);


    /**
     * Every state change goes through this adapter. Its postEvent overloads take either a loaded
     * order entity or a key string (order number or verification code) to locate the order.
     */
    private final GroupOrderMachineAdapter groupOrderMachineAdapter;

    private final MerchantGoodsIntegrationService merchantGoodsIntegrationService;

    private final OrderGroupInfoExtendMapper orderGroupInfoExtendMapper;
    private final WstOrderProperties wstOrderProperties;
    private final UserIntegrationService userIntegrationService;
    private final MerchantInfoIntegrationService merchantInfoIntegrationService;
    private final MemberDayIntegrationService memberDayIntegrationService;

    @Override
    public PrepareOrderVO prepare(PrepareOrderParam param) {
        // No order exists yet, so a null entity and a context with no starting state are passed.
        // On success the built view is read from the Message under the shared result key.
        Message message = groupOrderMachineAdapter.postEvent(param, OrderEvents.PREPARE_ORDER, (GroupOrderInfo) null, new DefaultStateMachineContextSource());
        if (message.isSuccess()) {
            return (PrepareOrderVO) message.getParam("ORDER_STATE_MACHINE_RESULT_KEY");
        }
        // Failure is turned into a BusinessException carrying the last message, unlike confirm,
        // which returns a coded result instead of throwing.
        throw new BusinessException(message.getLastMessage());
    }

    @Override
    public ConfirmOrderResult confirm(ConfirmOrderParam param) {
        // The context starts the machine at WAIT_CONFIRM, so confirmation is only driven from that
        // state.
        Message message = groupOrderMachineAdapter.postEvent(param, OrderEvents.CONFIRM_ORDER, param.getOrderNo(), new DefaultStateMachineContextSource(GroupOrderStates.WAIT_CONFIRM));
        ConfirmOrderResult result = new ConfirmOrderResult();
        if (message.isSuccess()) {
            return (ConfirmOrderResult) message.getParam("ORDER_STATE_MACHINE_RESULT_KEY");
        }
        // On failure the caller gets code 2 with the machine's last message rather than an
        // exception. On success the object built by the state machine is returned as is.
        result.setCode(2);
        result.setErrorMsg(message.getLastMessage());
        return result;
    }

    @Override
    public OrderSummaryInfo summary(OrderSummaryParam param) {
        // Returns null when no order matches the number, so callers must handle a missing order.
        GroupOrderInfo orderInfo = orderGroupInfoExtendMapper.selectGroupOrderByOrderSn(param.getOrderNo());
        if (Objects.nonNull(orderInfo)) {
            return build(orderInfo);
        }
        return null;
    }

    private OrderSummaryInfo build(GroupOrderInfo orderInfo) {
        OrderSummaryInfo summaryInfo = new OrderSummaryInfo();
        summaryInfo.setVerificationCode(Objects.toString(orderInfo.getVerificationCode()));
        summaryInfo.setOrderNo(orderInfo.getOrderSn());
        summaryInfo.setGoodsName(orderInfo.getGoodsName());
        summaryInfo.setUserName(orderInfo.getOwnerUserName());
        summaryInfo.setUserPhone(orderInfo.getOwnerUserPhone());
        summaryInfo.setPayPrice(orderInfo.getRealPayPrice());
        // Subscription and merchant-follow flags are reported as 1 or 0 integers.
        summaryInfo.setSubscribeStatus(userIntegrationService.isFocusOfficialAccount(orderInfo.getUserId()) ? 1 : 0);
        MerchantInfo merchantInfo = merchantInfoIntegrationService.getMerchantInfo(orderInfo.getMerchantId());
        // If the merchant cannot be found, merchantFollowStatus is never set and keeps whatever
        // default OrderSummaryInfo gives it.
        if (Objects.nonNull(merchantInfo)) {
            // Comparing with Boolean.TRUE makes a null answer from isFollow count as not following
            // (0).
            summaryInfo.setMerchantFollowStatus(Objects.equals(userIntegrationService.isFollow(orderInfo.getUserId(), merchantInfo.getUserId()), Boolean.TRUE) ? 1 : 0);
        }
        return summaryInfo;
    }

    @Override
    public OrderDetailInfo detail(OrderDetailParam param) {
        GroupOrderInfo orderInfo = orderGroupInfoExtendMapper.selectGroupOrderByOrderSn(param.getOrderNo());
        if (Objects.nonNull(orderInfo)) {
            // The goods id is stored as a string and parsed to long here; a non-numeric id throws
            // NumberFormatException.
            MerchantInfoSimpleVO merchantInfoSimpleInfo = merchantGoodsIntegrationService.getMerchantInfoSimpleInfo(Long.parseLong(orderInfo.getGoodsId()));
            return build(orderInfo, merchantInfoSimpleInfo);
        }
        return null;
    }

    private OrderDetailInfo build(GroupOrderInfo orderInfo, MerchantInfoSimpleVO merchantInfoSimpleInfo) {
        OrderDetailInfo detailInfo = new OrderDetailInfo();
        detailInfo.setMerchantInfo(merchantInfoSimpleInfo);
        detailInfo.setGoodsName(orderInfo.getGoodsName());
        detailInfo.setVerificationCode(Objects.toString(orderInfo.getVerificationCode()));
        detailInfo.setOrderNo(orderInfo.getOrderSn());
        // Only the masked form of the owner's phone is exposed in the detail view.
        detailInfo.setUserPhone(StringUtils.hideMobile(orderInfo.getOwnerUserPhone()));
        detailInfo.setCreateTime(DateUtils.formatAtWill(orderInfo.getCreateTime(), "yyyy-MM-dd HH:mm"));
        detailInfo.setGoodsNum(orderInfo.getGoodsNum());
        detailInfo.setGoodsId(orderInfo.getGoodsId());
        detailInfo.setTotalPrice(orderInfo.getOriginalPayPrice());
        detailInfo.setCouponPrice(orderInfo.getCouponSavePrice());
        detailInfo.setPayPrice(orderInfo.getRealPayPrice());
        // The displayed status is derived from both orderStatus and subStatus through
        // GroupOrderStates.adapt, not from orderStatus alone.
        detailInfo.setOrderStatus(GroupOrderStates.adapt(orderInfo.getOrderStatus(), orderInfo.getSubStatus()).getStatus());
        detailInfo.setSupportRefund(Objects.equals(orderInfo.getExtDataObj().getSupportRefund(), Boolean.TRUE) ? 1 : 0);
        detailInfo.setExpressStatus(orderInfo.getExpressStatus());
        detailInfo.setExpressInfo(orderInfo.getExtDataObj().getExpressInfo());
        // An order for several units has one sub-order per unit, each with its own verification
        // code, so the codes come from the sub-orders rather than the parent row.
        if (detailInfo.getGoodsNum() > 1) {
            List<GroupOrderInfo> groupOrderInfos = orderGroupInfoExtendMapper.selectSubOrderInfos(orderInfo.getOrderSn(), null);
            detailInfo.setVerificationCodeInfos(groupOrderInfos.stream()
                    .map(p -> {
                        VerificationCodeInfo codeInfo = new VerificationCodeInfo();
                        codeInfo.setVerificationCode(p.getVerificationCode());
                        codeInfo.setOrderStatus(GroupOrderStates.adapt(p.getOrderStatus(), p.getSubStatus()).getStatus());
                        return codeInfo;
                    }).collect(Collectors.toList()));
            // Usable count compares the raw orderStatus with PAY_SUCCESS, ignoring subStatus. For
            // example, three sub-orders with statuses PAY_SUCCESS, PAY_SUCCESS and another value
            // give ableUseNum 2.
            detailInfo.setAbleUseNum((int) groupOrderInfos.stream()
                    .filter(p -> Objects.equals(p.getOrderStatus(), GroupOrderStates.PAY_SUCCESS.getStatus()))
                    .count());
        } else {
            // A single-unit order uses its own verification code, so the list always holds exactly
            // one entry and ableUseNum is 1 or 0.
            VerificationCodeInfo codeInfo = new VerificationCodeInfo();
            codeInfo.setVerificationCode(orderInfo.getVerificationCode());
            codeInfo.setOrderStatus(GroupOrderStates.adapt(orderInfo.getOrderStatus(), orderInfo.getSubStatus()).getStatus());
            detailInfo.setVerificationCodeInfos(Collections.singletonList(codeInfo));
            detailInfo.setAbleUseNum(Objects.equals(orderInfo.getOrderStatus(), GroupOrderStates.PAY_SUCCESS.getStatus()) ? 1 : 0);
        }
        // Store information is looked up by the parsed goods id, the same id used for the merchant
        // lookup above.
        detailInfo.setAddrInfoNum(memberDayIntegrationService.getStoreList(Long.parseLong(orderInfo.getGoodsId())));
        return detailInfo;
    }

    @Override
    public Message refund(RefundOrderParam param) {
        // The order is located by its number; the resulting Message is returned to the caller
        // unchanged.
        return groupOrderMachineAdapter.postEvent(param, OrderEvents.REFUND_ORDER, param.getOrderNo());
    }


    @Override
    public Message cancel(CancelOrderParam param) {
        return groupOrderMachineAdapter.postEvent(param, OrderEvents.CANCEL_ORDER, param.getOrderNo());
    }

    @Override
    public void batchCancel() {
        // Loads unpaid orders older than the configured expiry in minutes and cancels each with
        // cancel type 0.
        List<GroupOrderInfo> groupOrderInfos = orderGroupInfoExtendMapper.selectTimeOutOrders(wstOrderProperties.getOrderExpireTimeMinute());
        groupOrderInfos.forEach(p -> {
            // Each order has its own try/catch so one failure does not stop the rest. The Message
            // returned by cancel is ignored, so only thrown exceptions are logged.
            try {
                CancelOrderParam orderParam = new CancelOrderParam();
                orderParam.setOrderNo(p.getOrderSn());
                orderParam.setCancelType(0);
                cancel(orderParam);
            } catch (Exception e) {
                log.error("定时取消未支付订单失败, 订单信息: {}", JSON.toJSONString(p), e);
            }
        });
    }

    @Override
    public Message batchRefund(BatchRefundOrderParam param) {
        // An empty or null selection is rejected before any state machine call.
        if (CollectionUtils.isEmpty(param.getOrderNos())) {
            return Message.build(false, "请选择要退款的订单");
        }
        RefundOrderParam refundOrderParam = new RefundOrderParam();
        // The explicit setters run after merge, so the parent order number, sub-order list and
        // user id set here are the values that stand.
        refundOrderParam.merge(param);
        // The parent order number becomes the refund's order number and the selected numbers
        // become sub-orders, so one REFUND_ORDER event covers the whole selection.
        refundOrderParam.setOrderNo(param.getParentOrderNo());
        refundOrderParam.setSubOrderNos(param.getOrderNos());
        refundOrderParam.setUserId(param.getUserId());
        return refund(refundOrderParam);
    }

    @Override
    public Message paySuccessCallback(PaySuccessOrderParam param) {
        return groupOrderMachineAdapter.postEvent(param, OrderEvents.PAY_ORDER, param.getOrderNo());
    }

    @Override
    public Message refundOperator(RefundOptionOrderParam param) {
        //如果运营方同意退款, 则执行退款操作
        if (Objects.equals(param.getResult(), 1)) {
            // The order is only loaded, and its absence only reported, when the operator approves
            // (result 1); other results go straight to the REFUND_OPTION event.
            GroupOrderInfo groupOrderInfo = orderGroupInfoExtendMapper.selectGroupOrderByOrderSn(param.getOrderNo());
            if (Objects.isNull(groupOrderInfo)) {
                return Message.build(false, "订单不存在");
            }
            //如果订单状态是支付成功, 则执行退款流程
            if (Objects.equals(groupOrderInfo.getOrderStatus(), GroupOrderStates.PAY_SUCCESS.getStatus())) {
                RefundOrderParam refundOrderParam = new RefundOrderParam();
                refundOrderParam.setOrderNo(param.getOrderNo());
                refundOrderParam.setUserId(param.getCurrentUserId());
                refundOrderParam.setFromAdmin(true);
                // The already loaded entity is passed so the adapter does not need to look the
                // order up again. A failed refund returns at once and the review result is never
                // recorded.
                Message res = groupOrderMachineAdapter.postEvent(refundOrderParam, OrderEvents.REFUND_ORDER, groupOrderInfo);
                if (!res.isSuccess()) {
                    return res;
                }
            }
        }
        // REFUND_OPTION is always posted, after the refund when one was needed, so the review
        // outcome is recorded whether the operator approved or not.
        param.setFromAdmin(true);
        return groupOrderMachineAdapter.postEvent(param, OrderEvents.REFUND_OPTION, param.getOrderNo());
    }

    @Override
    public MerchantOperatorOrderRes verificationOrder(ConsumeOrderParam param) {
        // The order is located by verification code rather than order number; the full Message is
        // logged as JSON before it is interpreted.
        Message result = groupOrderMachineAdapter.postEvent(param, OrderEvents.CONSUME_ORDER, param.getVerificationCode());
        log.info("核销码: {} 核销结果: {}", param.getVerificationCode(), JSON.toJSON(result));
        MerchantOperatorOrderRes res = new MerchantOperatorOrderRes();
        if (result.isSuccess()) {
            // On success the response object is the one the state machine stored under
            // "verificationOrderState", replacing the empty instance created above.
            res = (MerchantOperatorOrderRes) result.getParam("verificationOrderState");
        } else {
            // Failure is reported as state 3 with the machine's last message instead of an
            // exception.
            res.setState(3);
            res.setErrorMsg(result.getLastMessage());
        }
        return res;
    }

    @Override
    public GroupOrderInfoFacadeVO getOrderByOrderNo(String orderNo) {
        // Returns null for an unknown order number instead of throwing.
        GroupOrderInfo orderInfo = orderGroupInfoExtendMapper.selectByOrderSnAndOrderType(orderNo);
        if (null == orderInfo) {
            return null;
        }
        return convert(orderInfo);
    }

    private GroupOrderInfoFacadeVO convert(GroupOrderInfo orderInfo) {
        GroupOrderInfoFacadeVO facadeVO = new GroupOrderInfoFacadeVO();
        // Spring copies properties whose names and types match between the entity and the VO;
        // properties without a counterpart stay unset.
        BeanUtils.copyProperties(orderInfo, facadeVO);
        return facadeVO;
    }

    /**
     * Constructor injection fills every final field once; Spring supplies all seven collaborators
     * when it creates the bean.
     */
    public GroupPurchaseOrderServiceImpl(GroupOrderMachineAdapter groupOrderMachineAdapter, MerchantGoodsIntegrationService merchantGoodsIntegrationService, OrderGroupInfoExtendMapper orderGroupInfoExtendMapper, WstOrderProperties wstOrderProperties, UserIntegrationService userIntegrationService, MerchantInfoIntegrationService merchantInfoIntegrationService, MemberDayIntegrationService memberDayIntegrationService) {
        this.groupOrderMachineAdapter = groupOrderMachineAdapter;
        this.merchantGoodsIntegrationService = merchantGoodsIntegrationService;
        this.orderGroupInfoExtendMapper = orderGroupInfoExtendMapper;
        this.wstOrderProperties = wstOrderProperties;
        this.userIntegrationService = userIntegrationService;
        this.merchantInfoIntegrationService = merchantInfoIntegrationService;
        this.memberDayIntegrationService = memberDayIntegrationService;
    }
}
