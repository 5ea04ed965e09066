/*
 * Sends SMS by publishing a map with phoneNo and content to MQ under the SMS tag, then writes a
 * record row for each send. Templated sends are capped per day, per template, for each phone and
 * each non-blank ip, using Redis counters; custom and group sends skip the cap. For verification
 * codes, sendSmsByVCodeTemplate stores a fresh 4-character code in Redis for 600 seconds, clears
 * the fail counter and then sends through sendSmsByTemplate. verifySmsCode later checks the code,
 * voiding it after one success or five wrong tries.
 */
package com.zennerix.localnews.mq.produce.service.impl;

import com.aliyun.openservices.ons.api.Message;
import com.zennerix.localnews.mq.common.constant.AliMqMsgTagEnum;
import com.zennerix.localnews.mq.common.constant.AppConst;
import com.zennerix.localnews.mq.common.constant.RedisConfig;
import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;
import com.zennerix.localnews.mq.common.model.dto.SendSmsResult;
import com.zennerix.localnews.mq.produce.config.SmsLimnitConfig;
import com.zennerix.localnews.mq.produce.domain.SmsMapper;
import com.zennerix.localnews.mq.produce.model.vo.Sms;
import com.zennerix.localnews.mq.produce.service.AliMqService;
import com.zennerix.localnews.mq.produce.service.SmsSupplyService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.RandomUtils;
import com.zennerix.newidea.component.tools.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * 发送短信
 */
@Service("smsSupplyServiceV2")
@RefreshScope
public class SmsSupplyServiceImpl implements SmsSupplyService {

    @Resource
    private AliMqService aliMqService;
    @Resource
    private RedisStringAdapter redisStringAdapter;
    @Resource
    private SmsMapper smsMapper;
    /**
     * Supplies phoneLimitPerDay and ipLimitPerDay, which sendSmsSafeLimit reads.
     */
    @Resource
    private SmsLimnitConfig smsLimnitConfig;

    /**
     * 验证码最多可输错的次数
     */
    private static final int MAX_VERIFY_FAIL = 5;

    /**
     * The limit is checked before anything is sent. When it is exceeded, nothing is published,
     * counted or recorded.
     */
    @Override
    public SendSmsResult sendSmsByTemplate(String phoneNo, SmsTemplateEnum smsTemplate, String ip, String ... params) {

        //短信安全性校验 每天每个手机和ip每天上限
        if (!sendSmsSafeLimit(phoneNo, ip, smsTemplate)) {
            return SendSmsResult.build(false, "该手机短信当天发送到达上限");
        }
        // params fill the template's placeholders in order; the verification-code path passes the
        // code as the only param.
        String smsContent = StringUtils.convertMessage(smsTemplate.getContent(), params);

        Map<String, String> smsMap = new HashMap<>();
        smsMap.put("phoneNo",phoneNo);
        smsMap.put("content", smsContent);
        Message smsMessage = aliMqService.createMessage(AliMqMsgTagEnum.SMS, smsMap);
        aliMqService.send(smsMessage);
        // Counters rise only after send returns, so a send that throws does not use up quota.
        saveSendSmsSafeNum(phoneNo, ip, smsTemplate);
        // The record carries phone, ip and content only; type and code are left null.
        saveSmsRecord(phoneNo, null, ip, null, smsContent, null);

        return SendSmsResult.build(true, "验证码已发送，请注意查收");
    }

    @Override
    public SendSmsResult sendSmsByCustomize(String phoneNo, String smsContent) {
        Map<String, String> smsMap = new HashMap<>();
        smsMap.put("phoneNo",phoneNo);
        smsMap.put("content", smsContent);
        Message smsMessage = aliMqService.createMessage(AliMqMsgTagEnum.SMS, smsMap);
        aliMqService.send(smsMessage);
        saveSmsRecord(phoneNo, null, null, null, smsContent, null);
        return SendSmsResult.build(true, "短信已发送");
    }

    @Override
    public void sendGroupSmsByTemplate(List<String> phoneNos, SmsTemplateEnum smsTemplate, String ... params) {
        String smsContent = StringUtils.convertMessage(smsTemplate.getContent(), params);

        // content is set once, and each loop pass overwrites phoneNo in the same map before
        // building that phone's message.
        Map<String, String> smsMap = new HashMap<>();
        smsMap.put("content", smsContent);
        // No limit check applies; an empty list sends and records nothing.
        for (String phoneNo : phoneNos) {
            smsMap.put("phoneNo",phoneNo);
            Message smsMessage = aliMqService.createMessage(AliMqMsgTagEnum.SMS, smsMap);
            aliMqService.send(smsMessage);
            saveSmsRecord(phoneNo, null, null, null, smsContent, null);
        }
    }

    @Override
    public void sendGroupSmsByCustomize(List<String> phoneNos, String smsContent) {
        Map<String, String> smsMap = new HashMap<>();
        smsMap.put("content", smsContent);
        for (String phoneNo : phoneNos) {
            smsMap.put("phoneNo",phoneNo);
            Message smsMessage = aliMqService.createMessage(AliMqMsgTagEnum.SMS, smsMap);
            aliMqService.send(smsMessage);
            saveSmsRecord(phoneNo, null, null, null, smsContent, null);
        }
    }

    @Override
    public Boolean verifySmsCode(String phoneNo, String code, SmsTemplateEnum smsTemplate) {
        // Same key that sendSmsByVCodeTemplate writes: the template name in lower case, a colon,
        // then the phone number.
        KeyGenerator key = RedisConfig.MESSAGE_SMS.copy().appendKey(smsTemplate.name().toLowerCase() + ":" + phoneNo);
        String vCode = redisStringAdapter.get(key, String.class);
        // code must be non-null because equals is called on it. A missing or expired stored code
        // gives false.
        boolean pass = code.equals(vCode);
        // A wrong guess against a live code increments the fail counter. Tries 1 to 4 see 1 to 4,
        // keep the code, refresh the counter's 600-second expiry and return false. The fifth sees
        // 5, falls through, loses the code and returns false.
        if (vCode != null && !pass) {
            //输错未达到上限次数时保留验证码
            KeyGenerator failKey = buildFailKey(phoneNo, smsTemplate);
            if (redisStringAdapter.increment(failKey) < MAX_VERIFY_FAIL) {
                redisStringAdapter.expire(failKey, 600L);
                return false;
            }
        }
        //验证通过或输错达到上限次数，验证码作废
        if (vCode != null) {
            // Also runs on success, so a code passes at most once.
            redisStringAdapter.remove(key);
        }
        return pass;
    }

    private KeyGenerator buildFailKey(String phoneNo, SmsTemplateEnum smsTemplate) {
        // Uses a separate "fail:" namespace under the same prefix, so it never clashes with the
        // code key.
        return RedisConfig.MESSAGE_SMS.copy().appendKey("fail:" + smsTemplate.name().toLowerCase() + ":" + phoneNo);
    }

    @Override
    public Boolean verifySmsCodeByType(Byte type, String phoneNo, String code) {
        // Maps the stored type byte to its template and reuses the key logic of verifySmsCode.
        SmsTemplateEnum smsTemplateEnum = SmsTemplateEnum.getTemplateByType(type);
        return verifySmsCode(phoneNo, code, smsTemplateEnum);
    }

    @Override
    public SendSmsResult sendSmsByVCodeTemplate(String phoneNo, SmsTemplateEnum smsTemplate, String ip) {
        // Non-code templates are rejected with an IllegalArgumentException carrying this message.
        Assert.isTrue(smsTemplate.isVCodeType(),"模版类型不支持");
        // Checked before a new code is stored, so a rejected request leaves any existing code and
        // fail count as they were.
        if (!sendSmsSafeLimit(phoneNo, ip, smsTemplate)) {
            return SendSmsResult.build(false, "该手机短信当天发送到达上限");
        }
        String code = RandomUtils.getShortCode(4);
        KeyGenerator key = RedisConfig.MESSAGE_SMS.copy().appendKey(smsTemplate.name().toLowerCase() + ":" + phoneNo);
        // Any earlier code for this phone and template is dropped, so only the newest one can
        // verify.
        if (redisStringAdapter.hasKey(key)) {
            redisStringAdapter.remove(key);
        }
        redisStringAdapter.set(key, code, 600L);
        // Resetting the fail counter gives each new code its full five attempts.
        redisStringAdapter.remove(buildFailKey(phoneNo, smsTemplate));
        // The code goes in as the only template param, and this call checks the limit again before
        // sending.
        return sendSmsByTemplate(phoneNo, smsTemplate, ip, code);
    }

    /**
     * 下发短信的安全性校验
     * @param phoneNo 手机号
     * @param ip ip
     * @return 是否通过
     */
    private boolean sendSmsSafeLimit(String phoneNo, String ip, SmsTemplateEnum templateEnum) {
        // The counter key is "limit:", the template name in lower case, a colon, then the phone.
        // The ip counter uses the same form with the ip in place of the phone, so each template
        // has its own quota. With phoneLimitPerDay 5, a stored count of 5 fails 5 < 5 and the send
        // is refused.
        KeyGenerator dayKey = RedisConfig.MESSAGE_SMS.copy().appendKey("limit" + ":" + templateEnum.name().toLowerCase() + ":" + phoneNo);
        boolean dayResult = redisStringAdapter.getLong(dayKey).intValue() < smsLimnitConfig.getPhoneLimitPerDay();
        // With a blank ip only the phone limit applies; saveSendSmsSafeNum likewise skips the ip
        // counter.
        if (!org.springframework.util.StringUtils.isEmpty(ip)) {
            KeyGenerator ipKey = RedisConfig.MESSAGE_SMS.copy().appendKey("limit" + ":" + templateEnum.name().toLowerCase() + ":" + ip);
            return dayResult && redisStringAdapter.getLong(ipKey).intValue() < smsLimnitConfig.getIpLimitPerDay();
        }
        return dayResult;
    }

    /**
     * 保存短信发送信息，用于安全性校验
     *
     * @param phoneNo 手机号
     * @param ip      ip
     */
    private void saveSendSmsSafeNum(String phoneNo, String ip, SmsTemplateEnum templateEnum) {
        KeyGenerator dayKey = RedisConfig.MESSAGE_SMS.copy().appendKey("limit" + ":" + templateEnum.name().toLowerCase() + ":" + phoneNo);
        redisStringAdapter.increment(dayKey);
        // The expiry is reset on every increment, to the value DateUtils.getCurSeconds returns at
        // that moment.
        redisStringAdapter.expire(dayKey, DateUtils.getCurSeconds());
        if (!org.springframework.util.StringUtils.isEmpty(ip)) {
            KeyGenerator ipKey = RedisConfig.MESSAGE_SMS.copy().appendKey("limit" + ":" + templateEnum.name().toLowerCase() + ":" + ip);
            redisStringAdapter.increment(ipKey);
            redisStringAdapter.expire(ipKey, DateUtils.getCurSeconds());
        }
    }

    /**
     * 保存发送短信的记录
     * @param phone 手机号
     * @param type 短信类型
     * @param ip ip
     * @param vcode 验证码
     * @param content 短信内容
     * @param result 返回结果
     */
    private void saveSmsRecord(String phone, Byte type, String ip, String vcode, String content, String[] result) {
        Date date = new Date();
        Sms sms = new Sms();
        sms.setPhone(phone);
        sms.setSendTime(date);
        sms.setSmsType(type);
        sms.setCode(vcode);
        // Every record starts in STATUS_UNUSED.
        sms.setState(AppConst.Sms.STATUS_UNUSED);
        // A non-empty result array must have at least two elements: [0] becomes resp and [1]
        // becomes content. A non-blank content argument then replaces [1].
        if (ArrayUtils.isNotEmpty(result)) {
            sms.setResp(result[0]);
            sms.setContent(result[1]);
        }
        if (StringUtils.isNotBlank(content)) {
            sms.setContent(content);
        }
        sms.setIp(ip);
        // Send, response and creation times all share one Date.
        sms.setRespTime(date);
        sms.setCreateTime(date);
        smsMapper.insertSelective(sms);
    }
}
