/*
 * Grants cash to the users listed in an admin's request. doSendCash converts the request into
 * per-user amounts and rejects the whole batch if any user is missing or not in state 1. Otherwise
 * grantCashAction pays at once when the total is under 1000. For larger totals it requires a code:
 * the first call generates one, posts it to the configured webhook and stores it in Redis under a
 * key derived from the request, and a later identical request carrying that code pays. Each
 * payment credits the account, sends a push and records a grant flow.
 */
package com.zennerix.localnews.admin.service.activity.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.component.httpclient.service.HttpClientService;
import com.zennerix.localnews.admin.common.DingtalkProperties;
import com.zennerix.localnews.admin.constant.RedisConfig;
import com.zennerix.localnews.admin.convert.impl.SendCashConvert;
import com.zennerix.localnews.admin.domain.UserAccountGrantFlowMapper;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.admin.dto.CashDTO;
import com.zennerix.localnews.admin.entry.UserAccountGrantFlow;
import com.zennerix.localnews.admin.enums.CashEnum;
import com.zennerix.localnews.admin.enums.CashFlowTypeEnum;
import com.zennerix.localnews.admin.enums.UserGrantChangeTypeEnum;
import com.zennerix.localnews.admin.enums.UserGrantFlowTypeEnum;
import com.zennerix.localnews.admin.integration.UserAccountIntegrationService;
import com.zennerix.localnews.admin.param.AccountCashParam;
import com.zennerix.localnews.admin.param.BaseCashParam;
import com.zennerix.localnews.admin.param.BaseFlowerParam;
import com.zennerix.localnews.admin.param.CashParam;
import com.zennerix.localnews.admin.param.UserAccountGrantFlowParam;
import com.zennerix.localnews.admin.service.activity.GiveOutCashService;
import com.zennerix.localnews.admin.service.activity.UserAccountGrantFlowService;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.admin.vo.security.AdminUser;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.mq.common.model.dto.PushReceiveScope;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.PageWarper;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 现金发放实现
 */
@Service
public class GiveOutCashServiceImpl extends BaseService implements GiveOutCashService {

    private final SendCashConvert sendCashConvert;

    private final UserMapper userMapper;

    private final UserAccountGrantFlowMapper userAccountGrantFlowMapper;

    private final MessageSender messageSender;

    private final UserAccountIntegrationService userAccountIntegrationService;

    private final HttpClientService httpClientService;

    private final DingtalkProperties dingtalkProperties;

    private final UserAccountGrantFlowService userAccountGrantFlowService;

    /**
     * Holds the pending verification codes, one per request key built by getVerifyCodeKey.
     */
    private final RedisStringAdapter redisStringAdapter;

    @Override
    public Long getUniquelyId() {
        return nextId();
    }

    @Override
    public CashDTO doSendCash(CashParam cashParam, AdminUser adminUser) {
        CashDTO result = new CashDTO();
        List<BaseCashParam.UserCash> userCashes = sendCashConvert.convert(cashParam);
        List<Long> notExitIds = checkUserExits(userCashes);
        if (CollectionUtils.isNotEmpty(notExitIds)) {
            result.setSuccessCode(1);
            result.setNotExitIds(notExitIds);
        } else {
            grantCashAction(userCashes, cashParam, result, adminUser);
        }
        return result;
    }

    /**
     * 现金发放，总额达到1000时需先校验验证码
     */
    private CashDTO grantCashAction(List<BaseCashParam.UserCash> userCashes, CashParam cashParam, CashDTO result,AdminUser adminUser) {
        // Totals are summed as doubles. For example, 400 + 400 + 200 = 1000 is not below 1000 and
        // needs a code, while 999.99 pays directly.
        double cashNum = userCashes.stream().mapToDouble(BaseCashParam.UserCash::getCashNum).sum();
        if (cashNum < 1000) {
            sendCash(userCashes, cashParam, result, adminUser);
        } else {
            // The key depends on the request's fields, so a code only unlocks a request whose
            // copied fields match the one that generated it.
            String verifyCode = redisStringAdapter.getString(getVerifyCodeKey(cashParam));
            if (StringUtils.isNotBlank(verifyCode)) {
                if (StringUtils.isNotBlank(cashParam.getVerifyCode())) {
                    // 删除验证码: only the request that removes the code pays, so a second
                    // submission of the same code does not pay the users again.
                    if (verifyCode.equalsIgnoreCase(cashParam.getVerifyCode())
                            && Boolean.TRUE.equals(redisStringAdapter.remove(getVerifyCodeKey(cashParam)))) {
                        sendCash(userCashes, cashParam, result, adminUser);
                    } else {
                        // 3 means the supplied code did not match the stored one, or was already
                        // used. The stored code is discarded, so a new one must be requested.
                        redisStringAdapter.remove(getVerifyCodeKey(cashParam));
                        result.setSuccessCode(3);
                    }
                } else {
                    // A code is pending but none was supplied. No new code is sent, so the admin
                    // must use the one already delivered.
                    result.setSuccessCode(2);
                }
            } else {
                // This runs when no code is stored: on the first attempt, after expiry, or after a
                // mismatch discarded it. It sends a fresh code and asks the caller to resubmit.
                sendVerifyCode(cashParam, cashNum, userCashes.size());
                result.setSuccessCode(2);
            }
        }
        return result;
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(CashParam cashParam, double cashNum, int peopleNum) {
        // Produces four digits, because letters are disabled and numbers enabled, drawn from a
        // SecureRandom.
        String verifyCode = RandomStringUtils.random(4, 0, 0, false, true, null, new SecureRandom());
        StringBuilder content = new StringBuilder();
        content.append("【现金发放验证码:").append(verifyCode).append(",总计").append(cashNum).append("现金, 共")
                .append(peopleNum).append("人 ").append("，备注：")
                .append(cashParam.getRemake() == null ? "" : cashParam.getRemake())
                .append("】");
        JSONObject text = new JSONObject();
        text.put("content", content);
        JSONObject msg = new JSONObject();
        msg.put("msgtype", "text");
        msg.put("text", text);
        // The webhook response is only logged. The Redis write below happens whatever it contains.
        String response = httpClientService.doPostJson(dingtalkProperties.getVerifyCodeWebhook(), msg.toJSONString());
        logger.debug("dingding response:{}", response);
        // The stored code lives for 15 * 60 in the adapter's time unit. Once it lapses, the next
        // large request triggers a new code.
        redisStringAdapter.set(getVerifyCodeKey(cashParam),verifyCode, 15 * 60);
    }

    /**
     * 生成验证码key
     */
    private KeyGenerator getVerifyCodeKey(CashParam cashParam){
        // The key is the GRANT_CASH_FLOWER prefix plus the hashCode of a BaseFlowerParam.
        // BeanUtils.copyProperties fills that param only with the properties it shares by name
        // with CashParam.
        KeyGenerator flowerKey = RedisConfig.GRANT_CASH_FLOWER.copy();
        BaseFlowerParam param = new BaseFlowerParam();
        BeanUtils.copyProperties(cashParam, param);
        int code = param.hashCode();
        KeyGenerator keyGenerator = flowerKey.appendKey(code);
        return keyGenerator;
    }

    /**
     * 执行现金发放
     */
    private void sendCash(List<BaseCashParam.UserCash> userCashes, CashParam cashParam, CashDTO result,AdminUser adminUser) {
        // This is the in-app link opened from the push, the same for every user in the batch.
        String url = "wst://mine/totalEarnings";
        //赠送现金
        userCashes.forEach(userCash -> {
            // The amount is truncated to two decimals, so 10.019 becomes 10.01. The same value is
            // credited and recorded in the flow.
            BigDecimal cash = BigDecimal.valueOf(userCash.getCashNum().doubleValue()).setScale(2, BigDecimal.ROUND_DOWN);
            AccountCashParam param = new AccountCashParam();
            param.setContent(cashParam.getFlowType());
            param.setUserId(userCash.getUserId());
            param.setCash(cash);
            param.setAddTotal(true);
            param.setCashType(CashEnum.DRAWABLEL_CASH.name());
            param.setCashFlowType(CashFlowTypeEnum.OTHER.getName());
            param.setRemake(cashParam.getFlowType());
            // Each user is fully processed, with credit, push and then flow row, before the next
            // one starts.
            userAccountIntegrationService.addCash(param);

            //消息推送
            PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.OPEN_URL);
            // Every push gets its own message id.
            info.addExtend("msgId", nextId());
            info.addExtend("url", url);

            PushMessage message = PushMessage.build();
            message.setTitle(cashParam.getFlowType());
            message.setContent(cashParam.getContent());
            message.setType(TemplateTypeEnum.NOTIFCTION);
            message.setPushReceiveScope(PushReceiveScope.pushSignle(userCash.getUserId()));
            message.setPayloadInfo(info);
            messageSender.sendPushMessage(message);

            UserAccountGrantFlow userAccountGrantFlow = new UserAccountGrantFlow();
            userAccountGrantFlow.setType(UserGrantFlowTypeEnum.CASH.getType());
            userAccountGrantFlow.setChangeType(UserGrantChangeTypeEnum.INCOME.getType());
            // The flow row id comes from getUniquelyId, so it is unique per user entry.
            userAccountGrantFlow.setId(getUniquelyId());
            userAccountGrantFlow.setUserId(userCash.getUserId());
            userAccountGrantFlow.setRemake(cashParam.getRemake());
            userAccountGrantFlow.setCashAmount(cash);
            userAccountGrantFlow.setContent(cashParam.getContent());
            userAccountGrantFlow.setFlowType(cashParam.getFlowType());
            userAccountGrantFlow.setCreateTime(new Date());
            userAccountGrantFlow.setOperatorId(adminUser.getId());
            userAccountGrantFlow.setOperatorName(adminUser.getName());
            userAccountGrantFlowMapper.insertSelective(userAccountGrantFlow);
        });
        // 0 is set only after the loop has completed for every user.
        result.setSuccessCode(0);
    }

    /**
     * 校验用户是否存在且状态正常，返回不满足的用户ID
     */
    private List<Long> checkUserExits(List<BaseCashParam.UserCash> userFlowers) {
        List<Long> result = Lists.newArrayList();
        userFlowers.forEach(userCash -> {
            // One query per entry. A user counts as valid only when found with state exactly 1,
            // and a duplicate bad id is reported once per occurrence.
            User user = userMapper.selectByUserId(userCash.getUserId());
            if (Objects.isNull(user) || user.getState() != 1) {
                result.add(userCash.getUserId());
            }
        });
        return result;
    }

    @Override
    public PageWarper<UserAccountGrantFlow> listFlower(UserAccountGrantFlowParam pageParam) {
        // The type is forced to CASH, overriding any type the caller set, so only cash grant flows
        // are listed.
        pageParam.setType(UserGrantFlowTypeEnum.CASH.getType());
        return new PageWarper<>(userAccountGrantFlowService.listFlower(pageParam));
    }


    /**
     * All collaborators are injected through this constructor and never reassigned.
     */
    public GiveOutCashServiceImpl(SendCashConvert sendCashConvert, UserMapper userMapper, UserAccountGrantFlowMapper userAccountGrantFlowMapper, MessageSender messageSender, UserAccountIntegrationService userAccountIntegrationService, HttpClientService httpClientService, DingtalkProperties dingtalkProperties, UserAccountGrantFlowService userAccountGrantFlowService, RedisStringAdapter redisStringAdapter) {
        this.sendCashConvert = sendCashConvert;
        this.userMapper = userMapper;
        this.userAccountGrantFlowMapper = userAccountGrantFlowMapper;
        this.messageSender = messageSender;
        this.userAccountIntegrationService = userAccountIntegrationService;
        this.httpClientService = httpClientService;
        this.dingtalkProperties = dingtalkProperties;
        this.userAccountGrantFlowService = userAccountGrantFlowService;
        this.redisStringAdapter = redisStringAdapter;
    }

}
