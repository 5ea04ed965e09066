/*
 * Pays out user withdrawals through WeChat transfers and checks their status later. withdraw takes
 * a distributed lock keyed by user and order, calls wxWithdraw, and then asks the user account
 * service to apply the resulting state. wxWithdraw builds the request with generateWithdraw,
 * writes the outcome onto the WithdrawFlow, and saves it. After a paid transfer it also pushes a
 * notice, logs the business event and lowers a Redis company balance. queryWithdraw looks the
 * transfer up by partner trade number and maps the reported status onto the same flow. The
 * WithdrawFlow passed in is changed in place, and its remark is what withdraw reads to decide
 * success.
 */
package com.zennerix.localnews.payment.pay.wechat;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.base.service.BizLogService;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.integration.PushMsgIntegrationService;
import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.mq.common.model.dto.PushReceiveScope;
import com.zennerix.localnews.payment.config.WithdrawProperties;
import com.zennerix.localnews.payment.config.WxPayProperties;
import com.zennerix.localnews.payment.constant.WithdrawEnum;
import com.zennerix.localnews.payment.constant.WithdrawTypeEnum;
import com.zennerix.localnews.payment.constant.WxWithdrawEnum;
import com.zennerix.localnews.payment.domain.WithdrawMapper;
import com.zennerix.localnews.payment.param.MerchantWithdrawParam;
import com.zennerix.localnews.payment.request.WxPayQueryWithdrawRequest;
import com.zennerix.localnews.payment.request.WxPayWithdrawRequest;
import com.zennerix.localnews.payment.result.QueryWithdrawResult;
import com.zennerix.localnews.payment.result.WxWithdrawResult;
import com.zennerix.localnews.payment.service.WithdrawService;
import com.zennerix.localnews.payment.vo.WithdrawFlow;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.github.binarywang.wxpay.bean.request.BaseWxPayRequest;
import com.github.binarywang.wxpay.exception.WxPayException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class WechatWithdrawServiceImpl implements WithdrawService {
    private static final Logger log = LoggerFactory.getLogger(WechatWithdrawServiceImpl.class);
    private final WxWithdrawProxyService wxWithdrawProxyService;
    private final WxPayProperties wxPayProperties;
    private final WithdrawMapper withdrawMapper;
    private final UserAccountIntegrationService userAccountIntegrationService;
    private final PushMsgIntegrationService pushMsgIntegrationService;
    private final BizLogService bizLogService;
    private final DistributedLock distributedLock;
    private final SequenceCreater sequenceCreater;
    private final RedisStringAdapter redisStringAdapter;
    /**
     * Supplies the remit switch that wxWithdraw reads to choose between the real amount and the
     * fixed test amount.
     */
    private final WithdrawProperties withdrawProperties;

    /**
     * 提现类型
     *
     * @return
     */
    @Override
    public WithdrawTypeEnum support() {
        return WithdrawTypeEnum.WX_WITHDRAW;
    }

    /**
     * 用户提现
     *
     * @param withdrawFlow
     * @return
     */
    @Override
    public Message withdraw(WithdrawFlow withdrawFlow) {
        Message message = Message.build();
        log.info("提现用户[{}]的提现账号为：[{}]，提现金额为：[{}]", withdrawFlow.getUserId(), withdrawFlow.getPayAccount(), withdrawFlow.getAmount());
        // 加锁控制
        String requestId = sequenceCreater.nextLongId().toString();
        // The key is userId joined to orderNo as text, e.g. user 42 and order "W100" give
        // "42W100". If the lock is not acquired, neither WeChat nor the account service is called,
        // and the result depends only on the remark the flow already carries.
        if (distributedLock.lock(withdrawFlow.getUserId() + withdrawFlow.getOrderNo(), requestId)) {
            // 提现请求微信并返回提现结果
            wxWithdraw(withdrawFlow);
            // 根据提现结果更新用户账户
            message = updateUserAccount(withdrawFlow);
            // Releases the lock with the same key and the same requestId used to take it.
            distributedLock.unlock(withdrawFlow.getUserId() + withdrawFlow.getOrderNo(), requestId);
        }
        // wxWithdraw sets the remark to the result code "SUCCESS" only for a paid transfer;
        // otherwise it holds an error code or error text. Success is therefore judged here, and
        // the flag returned by the account update is replaced.
        if (!"SUCCESS".equals(withdrawFlow.getRemark())) {
            log.warn("用户提现失败，提现信息[{}]", JSON.toJSONString(withdrawFlow));
            message.setSuccess(false).setMessage("提现失败，请稍后再试");
        } else {
            message.setSuccess(true).setMessage("");
        }
        return message;
    }

    /**
     * 商家提现
     *
     * @param param
     * @return
     */
    @Override
    public Message merchantWithdraw(MerchantWithdrawParam param) {
        return null;
    }

    /**
     * 支付查询
     *
     * @param withdrawFlow
     * @return
     */
    @Override
    public Message queryWithdraw(WithdrawFlow withdrawFlow) {
        Message message = Message.build();
        // 查询提现并更新提现流水
        queryWxWithdraw(withdrawFlow);
        return message;
    }

    private Message updateUserAccount(WithdrawFlow wxWithdrawFlow) {
        // For a null flow the account service is not called, and a failed message is returned.
        if (wxWithdrawFlow != null) {
            return userAccountIntegrationService.updateUserWithdraw(wxWithdrawFlow.getUserId(), wxWithdrawFlow.getAmount(),
                    wxWithdrawFlow.getState());
        }
        return Message.build(false);
    }


    @Override
    public String callback(String data) {
        return null;
    }

    /**
     * 根据提现请求信息调用微信支付提现
     *
     * @param withdrawFlow
     */
    private WithdrawFlow wxWithdraw(WithdrawFlow withdrawFlow) {
        Date now = new Date();
        BigDecimal amount = withdrawFlow.getAmount();

        // Only an explicit TRUE sends the real amount; null or FALSE sends 0.3 yuan instead. The
        // flow's own amount stays unchanged and is still used for the push, the business log and
        // the company balance.
        if (!Objects.equals(withdrawProperties.getRemitSwitch(), Boolean.TRUE)) {
            log.info("打款开关关闭，原提现价格: {} 修改提现价格为0.3", withdrawFlow.getAmount());
            amount = BigDecimal.valueOf(0.3);
        }

        WxPayWithdrawRequest wxPayWithdrawRequest = generateWithdraw(withdrawFlow, amount);
        WxWithdrawResult wxWithdrawResult;
        try {
            wxWithdrawResult = wxWithdrawProxyService.transfers(wxPayWithdrawRequest);
            log.info("微信返回信息[{}]", JSON.toJSONString(wxWithdrawResult));
            boolean paid = false;
            // Both the communication code and the business code must be "SUCCESS"; anything else,
            // including a null code, goes to the failure branch.
            if ("SUCCESS".equals(wxWithdrawResult.getReturnCode()) &&
                    "SUCCESS".equals(wxWithdrawResult.getResultCode())) {
                // 提现成功
                log.info("用户[{}]提现成功，金额为：[{}]", withdrawFlow.getUserId(), withdrawFlow.getAmount());
                withdrawFlow.setState(WithdrawEnum.SUCCESS_PAYMENT.getState());
                withdrawFlow.setRemark(wxWithdrawResult.getResultCode());
                withdrawFlow.setPaymentNo(wxWithdrawResult.getPaymentNo());
                withdrawFlow.setPaymentTime(wxWithdrawResult.getPaymentTime());
                // The push, the business log and the company balance deduction run after the flow
                // row is updated, so a failure in any of them cannot skip the database update.
                paid = true;
            } else {
                // 提现失败
                withdrawFlow.setState(WithdrawEnum.FAIL_PAYMENT.getState());

                // 微信未实名认证
                if ("V2_ACCOUNT_SIMPLE_BAN".equals(wxWithdrawResult.getErrCode())) {
                    log.warn("该用户[{}]的微信未实名认证", withdrawFlow.getUserId());
                    pushWithdrawFailMessage(withdrawFlow.getUserId());
                } else {
                    log.warn("用户[{}]提现失败", withdrawFlow.getUserId());
                }
                withdrawFlow.setRemark(wxWithdrawResult.getErrCode());
            }
            withdrawFlow.setUpdateTime(now);
            // One update stores state, remark, payment number, payment time and update time for
            // both the paid and the failed outcome.
            withdrawMapper.updateWithdrawFlow(withdrawFlow);
            if (paid) {
                // 提现成功消息
                pushWithdrawSuccessMessage(withdrawFlow.getUserId(), withdrawFlow.getAmount());
                bizLogService.successWithdrawal(withdrawFlow.getUserId(), withdrawFlow.getAmount());

                // Decrements by the flow's amount, not by the possibly reduced amount actually
                // sent to WeChat.
                deductCompanyAccount(withdrawFlow.getAmount());
            }
            return withdrawFlow;
        } catch (WxPayException e) {
            log.error("用户[{}]提现金额为[{}]发生错误：[{}]", withdrawFlow.getUserId(), withdrawFlow.getAmount(), e.getMessage());
            log.error("微信提现发生错误", e);
            // A communication failure (e.g. a timeout) leaves the transfer's outcome unknown, so the
            // flow stays in payment and the amount is not returned to the user.
            withdrawFlow.setState(WithdrawEnum.DURING_PAYMENT.getState());
            withdrawFlow.setUpdateTime(now);
            withdrawFlow.setRemark("微信提现发生错误，" + e.getMessage());
            withdrawMapper.updateWithdrawFlow(withdrawFlow);
            return withdrawFlow;
        }
    }

    /**
     * 提现请求对象
     *
     * @param withdrawFlow
     * @return
     */
    private WxPayWithdrawRequest generateWithdraw(WithdrawFlow withdrawFlow, BigDecimal amount) {
        WxPayWithdrawRequest wxPayWithdrawRequest = new WxPayWithdrawRequest();
        // An openIdType of null or 1 uses the withdraw app id and 2 uses the MP app id; any other
        // value leaves the appid unset.
        if (null == withdrawFlow.getOpenIdType() || 1 == withdrawFlow.getOpenIdType()) {
            wxPayWithdrawRequest.setAppid(wxPayProperties.getWithdrawAppId());
        } else if (2 == withdrawFlow.getOpenIdType()) {
            wxPayWithdrawRequest.setAppid(wxPayProperties.getWithdrawMpAppId());
        }
        wxPayWithdrawRequest.setOpenId(withdrawFlow.getPayAccount());
        // yuanToFen turns the yuan string into integer fen, e.g. 0.3 becomes 30.
        wxPayWithdrawRequest.setAmount(BaseWxPayRequest.yuanToFen(amount.toString()));
        // NO_CHECK tells WeChat Pay not to check the payee's real name against a supplied name.
        wxPayWithdrawRequest.setCheckName("NO_CHECK");
        wxPayWithdrawRequest.setDesc(wxPayProperties.getDesc());
        // The order number serves as the partner trade number, which generateQueryWithdraw also
        // sends, so a later query finds this transfer.
        wxPayWithdrawRequest.setPartnerTradeNo(withdrawFlow.getOrderNo());
        wxPayWithdrawRequest.setSpbillCreateIp(withdrawFlow.getClientIp());
        return wxPayWithdrawRequest;
    }

    /**
     * 查询用户提现流水
     *
     * @param withdrawFlow
     * @return
     */
    private WithdrawFlow queryWxWithdraw(WithdrawFlow withdrawFlow) {
        Date now = new Date();
        withdrawFlow.setUpdateTime(now);
        WxPayQueryWithdrawRequest request = generateQueryWithdraw(withdrawFlow);
        try {
            QueryWithdrawResult result = wxWithdrawProxyService.queryWithdraw(request);
            log.info("微信返回信息[{}]", JSON.toJSONString(result));
            if ("SUCCESS".equals(result.getReturnCode()) &&
                    "SUCCESS".equals(result.getResultCode())) {
                log.info("查询企业付款信息：用户[{}]提现的金额为：[{}], 转账状态：[{}], 失败原因：[{}]", withdrawFlow.getUserId(),
                        withdrawFlow.getAmount(), result.getStatus(), result.getReason());
                // WeChat's transfer status text is mapped through WxWithdrawEnum to the internal
                // state code before saving.
                withdrawFlow.setState(WxWithdrawEnum.getWxWithdrawEnumByStatus(result.getStatus()).getState());
                withdrawFlow.setRemark(result.getResultCode());
                // Payment number is WeChat's payment number (detail id) in the query result.
                withdrawFlow.setPaymentNo(result.getPaymentNo());
                withdrawFlow.setPaymentTime(result.getPaymentTime());
                withdrawMapper.updateWithdrawFlow(withdrawFlow);
            } else {
                // On this branch the failed state is set only on the object; no database update is
                // made.
                withdrawFlow.setState(WithdrawEnum.FAIL_PAYMENT.getState());
                log.info("用户[{}]查询订单[{}]付款信息失败:订单信息状态：[{}]", withdrawFlow.getUserId(), withdrawFlow.getPaymentNo(),
                        result.getErrCode());
            }
            return withdrawFlow;
        } catch (WxPayException e) {
            // A WeChat exception during the query returns null, and the flow row is not changed.
            return null;
        }
    }

    /**
     * 查询微信提现的交易流水号的请求对象
     *
     * @param withdrawFlow
     * @return
     */
    private WxPayQueryWithdrawRequest generateQueryWithdraw(WithdrawFlow withdrawFlow) {
        WxPayQueryWithdrawRequest wxPayQueryWithdrawRequest = new WxPayQueryWithdrawRequest();
        wxPayQueryWithdrawRequest.setPartnerTradeNo(withdrawFlow.getOrderNo());
        return wxPayQueryWithdrawRequest;
    }

    private void pushWithdrawFailMessage(Long userId) {
        String title = "您的微信号未实名认证，提现失败，请实名认证后再提现。";
        PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.FAIL_WITHDRAW);
        PushMessage message = PushMessage.build();
        message.setTitle("通知消息");
        message.setContent(title);
        message.setType(TemplateTypeEnum.NOTIFCTION);
        // The notice goes to this one user only.
        message.setPushReceiveScope(PushReceiveScope.pushSignle(userId));
        message.setPayloadInfo(info);
        pushMsgIntegrationService.pushMsg(message);

    }

    private void pushWithdrawSuccessMessage(Long userId, BigDecimal amount) {
        // The amount is inserted using BigDecimal's string form, so 10.00 shows as "10.00" in the
        // text.
        String title = "您的" + amount + "元提现已成功打款，可在微信钱包内查看";
        PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.SUCCESS_WITHDRAW);
        PushMessage message = PushMessage.build();
        message.setTitle("通知消息");
        message.setContent(title);
        message.setType(TemplateTypeEnum.NOTIFCTION);
        message.setPushReceiveScope(PushReceiveScope.pushSignle(userId));
        message.setPayloadInfo(info);
        pushMsgIntegrationService.pushMsg(message);

    }

    /**
     * 扣除公司账户余额
     * @param amount
     */
    private void deductCompanyAccount(BigDecimal amount) {
        // The BigDecimal is turned into a double for the Redis decrement, so amounts with many
        // decimal places may lose precision there.
        redisStringAdapter.decrement(getCompanyAmountKey(), amount.doubleValue());
    }

    private KeyGenerator getCompanyAmountKey() {
        // Builds the key on each call by appending "balance" to a copy of the
        // COMPANY_REMAIN_AMOUNT key.
        return RedisConfig.COMPANY_REMAIN_AMOUNT.copy().appendKey("balance");
    }
}
