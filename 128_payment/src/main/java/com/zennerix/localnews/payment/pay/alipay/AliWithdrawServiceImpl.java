/*
 * Pays withdrawals out to Alipay accounts through the unified transfer API and, for users, records
 * the outcome. The user path takes a distributed lock keyed on user ID and order number, runs the
 * transfer, then writes the result state and remark to the withdrawal flow row and the user
 * account before releasing the lock. Each transfer ends in success, failure, or an undecided
 * result (DEALING status or a thrown exception), the last flagged by the PROCESSING param. The
 * merchant path locks and transfers but writes nothing back, and queries look a transfer up by its
 * out_biz_no.
 */
package com.zennerix.localnews.payment.pay.alipay;

import com.alibaba.fastjson.JSON;
import com.alipay.api.AlipayClient;
import com.alipay.api.request.AlipayFundTransOrderQueryRequest;
import com.alipay.api.request.AlipayFundTransUniTransferRequest;
import com.alipay.api.response.AlipayFundTransOrderQueryResponse;
import com.alipay.api.response.AlipayFundTransUniTransferResponse;
import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.payment.config.WithdrawProperties;
import com.zennerix.localnews.payment.constant.WithdrawEnum;
import com.zennerix.localnews.payment.constant.WithdrawTypeEnum;
import com.zennerix.localnews.payment.domain.WithdrawMapper;
import com.zennerix.localnews.payment.param.AlipayFundTransUniTransferParam;
import com.zennerix.localnews.payment.param.AlipayFundTransUniTransferPayeeInfoParam;
import com.zennerix.localnews.payment.param.MerchantWithdrawParam;
import com.zennerix.localnews.payment.service.WithdrawService;
import com.zennerix.localnews.payment.vo.WithdrawFlow;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Maps;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class AliWithdrawServiceImpl implements WithdrawService {

    private static final Logger log = LoggerFactory.getLogger(AliWithdrawServiceImpl.class);

    /**
     * 结果未定（转账处理中或调用异常）的提现结果带此参数
     */
    private static final String PROCESSING = "processing";

    /**
     * Certificate-mode client: transfers go through certificateExecute, while the order query uses
     * plain execute.
     */
    private final AlipayClient alipayCertClient;
    private final SequenceCreater sequenceCreater;
    private final DistributedLock distributedLock;
    private final WithdrawMapper withdrawMapper;
    private final UserAccountIntegrationService userAccountIntegrationService;
    private final WithdrawProperties withdrawProperties;


    @Override
    public WithdrawTypeEnum support() {
        return WithdrawTypeEnum.ALI_WITHDRAW;
    }

    @Override
    public Message withdraw(WithdrawFlow withdrawFlow) {

        log.info("提现用户[{}]的提现账号为：[{}]，提现金额为：[{}]", withdrawFlow.getUserId(), withdrawFlow.getPayAccount(), withdrawFlow.getAmount());

        // A fresh ID per call is passed to both lock and unlock as the value that identifies this
        // call's hold on the key.
        String requestId = sequenceCreater.nextLongId().toString();
        // 添加redis锁防止重复消费
        String redisKey = withdrawFlow.getUserId() + withdrawFlow.getOrderNo();
        // If the lock is already held, nothing is sent to Alipay and no flow row or account is
        // touched.
        if (!distributedLock.lock(redisKey, requestId)) {
            return Message.build(false, "请勿频繁操作");
        }

        Message withdraw;
        // The flow row and the user account are updated with the payment result before returning,
        // on success and failure; an undecided result (in progress or the call failed) keeps the
        // flow in payment, so the amount is not returned to the user. Any failure message from the
        // transfer is stored as the remark.
        try {
            // doAlipayWithdraw catches its own exceptions, so withdraw is assigned before afterPay
            // runs; if afterPay throws, the finally still releases the lock and the exception
            // propagates.
            if ((withdraw = doAlipayWithdraw(withdrawFlow)).isSuccess()) {
                afterPay(withdrawFlow, WithdrawEnum.SUCCESS_PAYMENT.getState(), "");
            } else {
                // E.g. a DEALING response carries PROCESSING and maps to DURING_PAYMENT with
                // remark "支付宝提现处理中", while a non-SUCCESS status without the flag maps to
                // FAIL_PAYMENT.
                afterPay(withdrawFlow, withdraw.getParamMap().containsKey(PROCESSING) ? WithdrawEnum.DURING_PAYMENT.getState()
                        : WithdrawEnum.FAIL_PAYMENT.getState(), withdraw.getLastMessage());
            }
        } finally {
            distributedLock.unlock(redisKey, requestId);
        }

        // Logged after the lock is released, so the lock is not held during logging.
        if (!withdraw.isSuccess()) {
            log.warn("用户: {}发起支付宝提现失败，请求参数: {}失败信息: {}", withdrawFlow.getUserId(), JSON
                    .toJSONString(withdrawFlow), withdraw.getMessages());
        }
        return withdraw;
    }

    @Override
    public Message merchantWithdraw(MerchantWithdrawParam withdrawParam) {
        log.info("商户: {} 发起提现打款 请求参数: {}", withdrawParam.getMerchantId(), JSON
                .toJSONString(withdrawParam));
        String requestId = sequenceCreater.nextLongId().toString();
        // 添加redis锁防止重复消费
        String redisKey = StringUtils.join(withdrawParam.getMerchantId(), withdrawParam.getWithdrawNo());
        // The key is built from merchant ID and withdrawal number in the same way as the user
        // path, so these locks are separate from user locks.
        if (!distributedLock.lock(redisKey, requestId)) {
            return Message.build(false, "请勿频繁操作");
        }

        // 支付宝企业付款
        Message withdraw = doAlipayWithdraw(
                withdrawParam.getPayAccount(),
                withdrawParam.getRealName(),
                withdrawParam.getWithdrawNo(),
                withdrawParam.getAmount(),
                "本地万事通商家提现");

        // The whole Message is serialized into the warning, so its params, including any
        // PROCESSING flag, appear in the log.
        if (!withdraw.isSuccess()) {
            log.warn("商户: {}发起支付宝提现失败，请求参数: {}失败信息: {}", withdrawParam.getMerchantId(), JSON
                    .toJSONString(withdrawParam), JSON.toJSONString(withdraw));
        }

        return withdraw;
    }

    /**
     * With a null flow this returns a failure message without calling the integration service;
     * otherwise it returns that service's result for the user, amount and state.
     */
    private Message updateUserAccount(WithdrawFlow withdrawFlow, Byte state) {
        Message message = Message.build(false);
        if (withdrawFlow != null) {
            return userAccountIntegrationService.updateUserWithdraw(withdrawFlow.getUserId(), withdrawFlow.getAmount(), state);
        }
        return message;
    }


    /**
     * Supplies the user order number as out_biz_no, which query later uses to find the same
     * transfer.
     */
    private Message doAlipayWithdraw(WithdrawFlow withdrawFlow) {
        return doAlipayWithdraw(
                withdrawFlow.getPayAccount(),
                withdrawFlow.getRealName(),
                withdrawFlow.getOrderNo(),
                withdrawFlow.getAmount(),
                "本地万事通用户提现");
    }

    private Message doAlipayWithdraw(String payAccount, String realName, String orderNo,
                                     BigDecimal amount, String orderTitle) {
        //是否打开了打款开关、如果关闭打款开关 默认将提现价格设为0.1
        if (!Objects.equals(withdrawProperties.getRemitSwitch(), Boolean.TRUE)) {
            log.info("打款开关关闭，原提现价格: {} 修改提现价格为0.1", amount);
            amount = BigDecimal.valueOf(0.1);
        }
        // 企业付款
        AlipayFundTransUniTransferRequest request = new AlipayFundTransUniTransferRequest();
        // 收款方信息
        AlipayFundTransUniTransferPayeeInfoParam payeeInfoParam = new AlipayFundTransUniTransferPayeeInfoParam();
        payeeInfoParam.setIdentity(payAccount);
        // The payee is identified by Alipay login ID, so payAccount must be a login ID and
        // realName the name registered for it.
        payeeInfoParam.setIdentityType("ALIPAY_LOGON_ID");
        payeeInfoParam.setName(realName);
        // 企业付款
        AlipayFundTransUniTransferParam transUniTransferParam = new AlipayFundTransUniTransferParam();
        // 订单号
        transUniTransferParam.setOutBizNo(orderNo);
        // 提现价格
        transUniTransferParam.setTransAmount(amount);
        //单笔无密转账到支付宝账户
        transUniTransferParam.setProductCode("TRANS_ACCOUNT_NO_PWD");
        // Product code and biz scene are sent as a fixed pair for a single no-password direct
        // transfer.
        transUniTransferParam.setBizScene("DIRECT_TRANSFER");
        // 标题
        transUniTransferParam.setOrderTitle(orderTitle);
        // 收款方信息
        transUniTransferParam.setPayeeInfo(payeeInfoParam);
        // The remark sent to Alipay is the same text as the order title.
        transUniTransferParam.setRemark(orderTitle);
        request.setBizContent(JSON.toJSONString(transUniTransferParam));
        try {
            if (log.isDebugEnabled()) {
                log.debug("发起支付宝提现，请求参数: {}", JSON.toJSONString(request));
            }
            // Any exception here, including a timeout, goes to the catch and is treated as
            // undecided rather than failed.
            AlipayFundTransUniTransferResponse execute = alipayCertClient.certificateExecute(request);
            if (log.isDebugEnabled()) {
                log.debug("发起支付宝提现，返回参数: {}", JSON.toJSONString(execute));
            }
            // 处理返回结果
            if (Objects.equals(execute.getStatus(), "SUCCESS")) {
                return Message.build(true);
            }
            // 转账处理中，结果未定
            if (Objects.equals(execute.getStatus(), "DEALING")) {
                return Message.build(false, "支付宝提现处理中").addParam(PROCESSING, true);
            }
            // Every status other than SUCCESS and DEALING is logged here and reaches the plain
            // failure return below.
            log.warn("调用支付宝提现失败，payAccount: {}, realName: {}, orderNo: {}, amount: {}, transUniTransferParam: {}, response: {}",
                    payAccount, realName, orderNo, amount, JSON.toJSONString(transUniTransferParam), JSON
                            .toJSONString(execute));
        } catch (Exception e) {
            log.error("调用支付宝提现申请失败，payAccount: {}, realName: {}, orderNo: {}, amount: {}, transUniTransferParam: {}", payAccount, realName, orderNo,
                    amount, JSON.toJSONString(transUniTransferParam), e);
            // 调用异常（如超时）时转账可能已完成，结果未定
            return Message.build(false, "支付宝提现出现错误").addParam(PROCESSING, true);
        }
        // No PROCESSING param is added, so withdraw records this result as FAIL_PAYMENT.
        return Message.build(false, "支付宝提现出现错误");
    }

    /**
     * The flow update uses a new object that carries only id, remark and state rather than the
     * incoming flow, and the flow row is written before the user account.
     */
    private void afterPay(WithdrawFlow withdrawFlow, Byte state, String remark) {
        WithdrawFlow updateWithdrawFlow = new WithdrawFlow();
        updateWithdrawFlow.setId(withdrawFlow.getId());
        updateWithdrawFlow.setRemark(remark);
        updateWithdrawFlow.setState(state);
        // 修改提现流水状态
        withdrawMapper.updateWithdrawFlow(updateWithdrawFlow);
        // 更新用户账户提现状态
        updateUserAccount(withdrawFlow, state);
    }

    /**
     * @param withdrawFlow 提现信息
     */
    @Override
    public Message queryWithdraw(WithdrawFlow withdrawFlow) {
        query(withdrawFlow);
        return Message.build();
    }

    private Message query(WithdrawFlow withdrawFlow) {
        // The update time is set on the caller's object, not persisted here.
        withdrawFlow.setUpdateTime(new Date());
        AlipayFundTransOrderQueryRequest orderQueryRequest = new AlipayFundTransOrderQueryRequest();
        //out_biz_no  商户转账唯一订单号
        Map<String, Object> orderQueryMap = Maps.newHashMap();
        // out_biz_no matches the order number sent as outBizNo in the transfer, which is how the
        // query finds it.
        orderQueryMap.put("out_biz_no", withdrawFlow.getOrderNo());
        orderQueryRequest.setBizContent(JSON.toJSONString(orderQueryMap));
        try {
            if (log.isDebugEnabled()) {
                log.debug("查询支付宝订单信息: 请求参数{}", JSON.toJSONString(orderQueryRequest));
            }
            // Unlike the transfer, the query uses execute rather than certificateExecute.
            AlipayFundTransOrderQueryResponse query = alipayCertClient.execute(orderQueryRequest);
            if (log.isDebugEnabled()) {
                log.debug("查询支付宝订单信息: 返回参数{}", JSON.toJSONString(query));
            }
            // success
            if (Objects.equals(query.getStatus(), "SUCCESS")) {
                return Message.build(true);
            }
            // Any status other than SUCCESS marks the in-memory flow as failed; no mapper call is
            // made in this method.
            withdrawFlow.setState(WithdrawEnum.FAIL_PAYMENT.getState());
            log.warn("调用支付宝提现失败，withdrawFlow: {}, response: {}", JSON.toJSONString(withdrawFlow), JSON
                    .toJSONString(query));
            // The message text is Alipay's fail reason from the response.
            return Message.build(false, query.getFailReason());
        } catch (Exception e) {
            log.error("调用支付宝提现查询失败, withdrawFlow: {}", JSON.toJSONString(withdrawFlow), e);
        }
        // Reached only after an exception; the flow's state is left unchanged on this path.
        return Message.build(false, "查询失败");
    }

    /**
     * 暂不用
     *
     * @param data 支付时回调信息
     */
    @Override
    public String callback(String data) {

        // Always returns null.
        return null;
    }

    /**
     * The qualifier selects the AlipayClient bean named alipayCertClient.
     */
    public AliWithdrawServiceImpl(@Qualifier("alipayCertClient") AlipayClient alipayCertClient, SequenceCreater sequenceCreater, DistributedLock distributedLock, WithdrawMapper withdrawMapper, UserAccountIntegrationService userAccountIntegrationService, WithdrawProperties withdrawProperties) {
        this.alipayCertClient = alipayCertClient;
        this.sequenceCreater = sequenceCreater;
        this.distributedLock = distributedLock;
        this.withdrawMapper = withdrawMapper;
        this.userAccountIntegrationService = userAccountIntegrationService;
        this.withdrawProperties = withdrawProperties;
    }
}
