/*
 * Pays a user's withdrawal out through WeChat's enterprise transfer and keeps the local withdrawal
 * flow, the user's account and a Redis company balance in step with the result. withdraw takes a
 * per-user, per-order distributed lock, then wxWithdraw builds the transfer request, calls the
 * proxy, maps the reply onto the same WithdrawFlow object and saves it. updateUserAccount then
 * passes the outcome to the account service. The caller's result is read from that flow's remark
 * afterwards. queryWithdraw asks WeChat for a transfer's status by order number and saves the
 * mapped state when the query succeeds.
 */
package com.zennerix.localnews.payment.service.impl;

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
import com.zennerix.localnews.payment.config.WxPayProperties;
import com.zennerix.localnews.payment.constant.WithdrawEnum;
import com.zennerix.localnews.payment.constant.WithdrawTypeEnum;
import com.zennerix.localnews.payment.constant.WxWithdrawEnum;
import com.zennerix.localnews.payment.domain.WithdrawMapper;
import com.zennerix.localnews.payment.proxy.WxWithdrawProxyService;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 微信提现实现类
 */
@Service
public class WechatWithdrawService implements WithdrawService {

    /**
     * 日志记录类
     */
    protected final static Logger logger = LoggerFactory.getLogger(WechatWithdrawService.class);

    /**
     * 微信提现代理服务
     */
    private final WxWithdrawProxyService wxWithdrawProxyService;

    /**
     * 微信支付配置
     */
    private final WxPayProperties wxPayProperties;

    /**
     * 提现流水操作Mapper
     */
    private final WithdrawMapper withdrawMapper;

    /**
     * 用户账务接口
     */
    private final UserAccountIntegrationService userAccountIntegrationService;

    /**
     * 消息推送服务
     */
    private final PushMsgIntegrationService pushMsgIntegrationService;

    /**
     * 业务日志服务
     */
    private final BizLogService bizLogService;

    /**
     * 分布式锁
     */
    private final DistributedLock distributedLock;

    /**
     * 流水号生成器
     */
    private final SequenceCreater sequenceCreater;

    /**
     * Redis字符串操作
     */
    private final RedisStringAdapter redisStringAdapter;

    /**
     * All collaborators come in through constructor injection and are held in final fields, so the
     * service keeps no other mutable state between calls.
     */
    @Autowired
    public WechatWithdrawService(WxWithdrawProxyService wxWithdrawProxyService,
                                 WxPayProperties wxPayProperties,
                                 WithdrawMapper withdrawMapper,
                                 UserAccountIntegrationService userAccountIntegrationService,
                                 PushMsgIntegrationService pushMsgIntegrationService,
                                 BizLogService bizLogService,
                                 DistributedLock distributedLock,
                                 SequenceCreater sequenceCreater,
                                 RedisStringAdapter redisStringAdapter) {
        this.wxWithdrawProxyService = wxWithdrawProxyService;
        this.wxPayProperties = wxPayProperties;
        this.withdrawMapper = withdrawMapper;
        this.userAccountIntegrationService = userAccountIntegrationService;
        this.pushMsgIntegrationService = pushMsgIntegrationService;
        this.bizLogService = bizLogService;
        this.distributedLock = distributedLock;
        this.sequenceCreater = sequenceCreater;
        this.redisStringAdapter = redisStringAdapter;
    }

    /**
     * 支持类型
     *
     * @return 微信提现
     */
    @Override
    public WithdrawTypeEnum support() {
        // Identifies this implementation with the WX_WITHDRAW withdrawal type.
        return WithdrawTypeEnum.WX_WITHDRAW;
    }

    /**
     * 提现实现
     *
     * @param withdrawFlow 提现流水
     * @return 提现结果
     */
    @Override
    public Message withdraw(WithdrawFlow withdrawFlow) {
        Message message = Message.build();

        logger.info("提现用户[{}]的提现账号为：[{}]，提现金额为：[{}]", withdrawFlow.getUserId(), withdrawFlow.getPayAccount(), withdrawFlow.getAmount());

        // A fresh sequence id marks this lock holder, and the same id is handed to unlock below.
        String requestId = sequenceCreater.nextLongId().toString();
        // The lock key is the user id and order number joined as strings, so user 42 with order
        // "A100" locks "42A100". If the lock is not obtained, no transfer or account update runs,
        // and the result depends only on the remark the flow already carries.
        if (distributedLock.lock(withdrawFlow.getUserId() + withdrawFlow.getOrderNo(), requestId)) {
            //调用微信提现接口
            WithdrawFlow wxWithdrawFlow = wxWithdraw(withdrawFlow);
            //修改用户账务中间可提现金额
            updateUserAccount(wxWithdrawFlow);
            // Unlock runs only after both the transfer and the account update have returned.
            distributedLock.unlock(withdrawFlow.getUserId() + withdrawFlow.getOrderNo(), requestId);
        }

        // wxWithdraw mutates this same flow object, so its remark is the WeChat result code
        // ("SUCCESS") on a paid transfer and the WeChat error code otherwise.
        if (!"SUCCESS".equals(withdrawFlow.getRemark())) {
            logger.warn("用户提现失败，提现信息[{}]", JSON.toJSONString(withdrawFlow));
            message.setSuccess(false).setMessage("提现失败，请稍后再试");
        } else {
            message.setSuccess(true).setMessage("");
        }
        return message;
    }

    /**
     * 提现查询
     *
     * @param withdrawFlow 提现流水
     * @return 查询结果
     */
    @Override
    public Message queryWithdraw(WithdrawFlow withdrawFlow) {
        Message message = Message.build();
        // The flow is updated and saved inside queryWxWithdraw, and the returned message carries
        // none of the query result.
        queryWxWithdraw(withdrawFlow);
        return message;
    }

    /**
     * 修改用户账务中间可提现金额
     *
     * @param wxWithdrawFlow 提现后的流水
     */
    private void updateUserAccount(WithdrawFlow wxWithdrawFlow) {
        // A null flow means the WeChat call threw WxPayException, so the user's account is left
        // unchanged in that case.
        if (wxWithdrawFlow != null) {
            // The state is passed so the account service receives either the success or the
            // failure state set by wxWithdraw.
            userAccountIntegrationService.updateUserWithdraw(wxWithdrawFlow.getUserId(), wxWithdrawFlow.getAmount(), wxWithdrawFlow.getState());
        }
    }


    /**
     * 回调接口
     *
     * @param data 回调信息
     * @return 始终为null
     */
    @Override
    public String callback(String data) {
        return null;
    }

    /***
     * 调用微信企业付款
     * @param withdrawFlow 提现流水
     * @return 更新后的流水，调用出错时为null
     */
    private WithdrawFlow wxWithdraw(WithdrawFlow withdrawFlow) {
        // One timestamp is taken up front and written as the flow's update time whichever branch
        // is taken.
        Date now = new Date();

        WxPayWithdrawRequest wxPayWithdrawRequest = generateWithdraw(withdrawFlow);

        WxWithdrawResult wxWithdrawResult;
        try {
            // The withdrawal type goes to the proxy as well as into the request, which lets it
            // choose the matching WeChat configuration.
            wxWithdrawResult = wxWithdrawProxyService.transfers(wxPayWithdrawRequest, withdrawFlow.getWithdrawType());
            logger.info("微信返回信息[{}]", JSON.toJSONString(wxWithdrawResult));
            boolean paid = false;

            // Both the return code (the call itself) and the result code (the transfer) must be
            // "SUCCESS" for the payment to count as made.
            if ("SUCCESS".equals(wxWithdrawResult.getReturnCode()) && "SUCCESS".equals(wxWithdrawResult.getResultCode())) {
                logger.info("用户[{}]提现成功，金额为：[{}]", withdrawFlow.getUserId(), withdrawFlow.getAmount());
                withdrawFlow.setState(WithdrawEnum.SUCCESS_PAYMENT.getState());
                withdrawFlow.setRemark(wxWithdrawResult.getResultCode());
                withdrawFlow.setPaymentNo(wxWithdrawResult.getPaymentNo());
                withdrawFlow.setPaymentTime(wxWithdrawResult.getPaymentTime());
                // The push, the business log and the company balance deduction all run after the
                // flow row is updated, so a failure in any of them cannot skip the database update.
                paid = true;
            } else {
                withdrawFlow.setState(WithdrawEnum.FAIL_PAYMENT.getState());
                // Only this error code triggers a push telling the user to complete real-name
                // verification, while other errors are just logged.
                if ("V2_ACCOUNT_SIMPLE_BAN".equals(wxWithdrawResult.getErrCode())) {
                    logger.warn("该用户[{}]的微信未实名认证", withdrawFlow.getUserId());
                    pushWithdrawFailMessage(withdrawFlow.getUserId());
                } else {
                    logger.warn("用户[{}]提现失败", withdrawFlow.getUserId());
                }
                withdrawFlow.setRemark(wxWithdrawResult.getErrCode());
            }
            withdrawFlow.setUpdateTime(now);
            // 更新提现记录
            withdrawMapper.updateWithdrawFlow(withdrawFlow);
            // paid is true only in the success branch, so failed transfers never notify, log a
            // business withdrawal or touch the company balance.
            if (paid) {
                pushWithdrawSuccessMessage(withdrawFlow.getUserId(), withdrawFlow.getAmount());
                bizLogService.successWithdrawal(withdrawFlow.getUserId(), withdrawFlow.getAmount());
                this.deductCompanyAccount(withdrawFlow.getAmount());
            }
            return withdrawFlow;
        } catch (WxPayException e) {
            logger.error("用户[{}]提现金额为[{}]发生错误：[{}]", withdrawFlow.getUserId(), withdrawFlow.getAmount(), e.getMessage());
            logger.error("微信提现发生错误", e);
        }


        return null;
    }

    /**
     * 查询微信提现
     *
     * @param withdrawFlow 提现流水
     * @return 更新后的流水，调用出错时为null
     */
    private WithdrawFlow queryWxWithdraw(WithdrawFlow withdrawFlow) {
        Date now = new Date();
        // The update time is set before the call, so it is changed on the in-memory flow even when
        // the query throws.
        withdrawFlow.setUpdateTime(now);

        WxPayQueryWithdrawRequest request = generateQueryWithdraw(withdrawFlow);
        QueryWithdrawResult result;
        try {
            result = wxWithdrawProxyService.queryWithdraw(request, withdrawFlow.getWithdrawType());
            logger.info("微信返回信息[{}]", JSON.toJSONString(result));
        } catch (WxPayException e) {
            // The exception is dropped and null returned, leaving the flow unsaved.
            return null;
        }

        // A WeChat query that returns SUCCESS for both codes is the only case where the flow is
        // written back to the database.
        if ("SUCCESS".equals(result.getReturnCode()) && "SUCCESS".equals(result.getResultCode())) {
            logger.info("查询企业付款信息：用户[{}]提现的金额为：[{}], 转账状态：[{}], 失败原因：[{}]", withdrawFlow.getUserId(), withdrawFlow.getAmount(), result.getStatus(), result.getReason());

            // The WeChat transfer status is mapped to a local state through WxWithdrawEnum; the
            // payment number here is WeChat's payment number, not the partner trade number.
            withdrawFlow.setState(WxWithdrawEnum.getWxWithdrawEnumByStatus(result.getStatus()).getState());
            withdrawFlow.setRemark(result.getResultCode());
            withdrawFlow.setPaymentNo(result.getPaymentNo());
            withdrawFlow.setPaymentTime(result.getPaymentTime());
            withdrawMapper.updateWithdrawFlow(withdrawFlow);
        } else {
            // This failure state is set on the in-memory flow only, since this branch makes no
            // mapper call.
            withdrawFlow.setState(WithdrawEnum.FAIL_PAYMENT.getState());

            logger.info("用户[{}]查询订单[{}]付款信息失败:订单信息状态：[{}]", withdrawFlow.getUserId(), withdrawFlow.getPaymentNo(), result.getErrCode());
        }
        return withdrawFlow;
    }

    /**
     * 生成微信查询企业付款请求信息
     *
     * @param withdrawFlow 提现流水
     * @return 查询请求
     */
    private WxPayQueryWithdrawRequest generateQueryWithdraw(WithdrawFlow withdrawFlow) {
        WxPayQueryWithdrawRequest wxPayQueryWithdrawRequest = new WxPayQueryWithdrawRequest();
        // The order number is also sent as the partner trade number in generateWithdraw, so the
        // query finds the transfer made for this flow.
        wxPayQueryWithdrawRequest.setPartnerTradeNo(withdrawFlow.getOrderNo());

        return wxPayQueryWithdrawRequest;
    }

    /**
     * 生成微信提现请求信息
     *
     * @param withdrawFlow 提现流水
     * @return 提现请求
     */
    private WxPayWithdrawRequest generateWithdraw(WithdrawFlow withdrawFlow) {
        // The app id depends on the withdrawal type: null or 1 uses the official-account app id, 2
        // uses the mini-program app id, and any other value leaves it unset.
        WxPayWithdrawRequest wxPayWithdrawRequest = new WxPayWithdrawRequest();
        //公众号则设置公众号appId
        if (null == withdrawFlow.getWithdrawType() || 1 == withdrawFlow.getWithdrawType()) {
            wxPayWithdrawRequest.setAppid(wxPayProperties.getAppId());
        } else if (2 == withdrawFlow.getWithdrawType()) {
            //小程序则设置小程序appId
            wxPayWithdrawRequest.setAppid(wxPayProperties.getAppletAppId());
        }
        // The pay account is sent as the WeChat openId of the payee.
        wxPayWithdrawRequest.setOpenId(withdrawFlow.getPayAccount());
        // The amount is held in yuan and sent in fen, so 12.34 becomes the string "12.34" and then
        // 1234.
        wxPayWithdrawRequest.setAmount(BaseWxPayRequest.yuanToFen(withdrawFlow.getAmount().toString()));
        // "NO_CHECK" tells WeChat not to compare the payee's real name, so no name is set on the
        // request.
        wxPayWithdrawRequest.setCheckName("NO_CHECK");
        wxPayWithdrawRequest.setDesc(wxPayProperties.getDesc());
        wxPayWithdrawRequest.setPartnerTradeNo(withdrawFlow.getOrderNo());
        // The client IP recorded on the flow is sent as the requesting IP.
        wxPayWithdrawRequest.setSpbillCreateIp(withdrawFlow.getClientIp());
        return wxPayWithdrawRequest;
    }

    /**
     * 推送消息提醒提现失败
     *
     * @param userId 用户ID
     */
    private void pushWithdrawFailMessage(Long userId) {
        // The fixed text tells the user their WeChat account lacks real-name verification and that
        // they should verify before withdrawing again.
        String title = "您的微信号未实名认证，提现失败，请实名认证后再提现。";
        PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.FAIL_WITHDRAW);
        PushMessage message = PushMessage.build();
        message.setTitle("通知消息");
        message.setContent(title);
        message.setType(TemplateTypeEnum.NOTIFCTION);
        // The push is scoped with pushSignle to the one given user id.
        message.setPushReceiveScope(PushReceiveScope.pushSignle(userId));
        message.setPayloadInfo(info);
        pushMsgIntegrationService.pushMsg(message);
    }

    /**
     * 推送消息提醒提现成功
     *
     * @param userId 用户ID
     * @param amount 提现金额
     */
    private void pushWithdrawSuccessMessage(Long userId, BigDecimal amount) {
        // The amount is joined with BigDecimal's toString, so its scale shows as stored: 12.50
        // appears as "12.50" in the message.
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
     * 扣减平台账户可用金额
     *
     * @param amount 提现的钱
     */
    private void deductCompanyAccount(BigDecimal amount) {
        // The company balance is lowered by the amount as a double, so a 12.34 withdrawal
        // decrements the Redis value by 12.34.
        redisStringAdapter.decrement(getCompanyAmountKey(), amount.doubleValue());
    }

    private KeyGenerator getCompanyAmountKey() {
        // The key is COMPANY_REMAIN_AMOUNT with "balance" appended, and it is rebuilt on every
        // call.
        return RedisConfig.COMPANY_REMAIN_AMOUNT.copy().appendKey("balance");
    }
}
