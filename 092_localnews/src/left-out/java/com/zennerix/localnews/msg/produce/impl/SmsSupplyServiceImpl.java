/*
 * Sends text messages through SmsMessageHandle, either rendered from a SmsTemplateEnum or given as
 * free text, to one number or a list, and writes a row through SmsMapper for each message sent.
 * Verification codes live in Redis under MESSAGE_SMS as "<lowercased template name>:<phone>",
 * beside a "fail:" counter of wrong guesses and "limit:" counters per phone and per IP.
 * sendSmsByVCodeTemplate stores a code and then calls sendSmsByTemplate, which checks the limits,
 * sends, bumps the counters and records, and verifySmsCode later consumes the same key. Custom and
 * group sends skip the limits.
 */
package com.zennerix.localnews.msg.produce.impl;

import com.zennerix.localnews.mq.common.constant.AppConst;
import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;
import com.zennerix.localnews.mq.common.model.dto.SendSmsResult;
import com.zennerix.localnews.msg.common.RedisConfig;
import com.zennerix.localnews.msg.config.SmsLimnitConfig;
import com.zennerix.localnews.msg.domain.SmsMapper;
import com.zennerix.localnews.msg.produce.AliMqService;
import com.zennerix.localnews.msg.produce.SmsSupplyService;
import com.zennerix.localnews.msg.service.SmsMessageHandle;
import com.zennerix.localnews.msg.vo.Sms;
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
 *Description 短信服务接口：用于短信发送服务接口
 */
@Service("smsSupplyService")
@RefreshScope
public class SmsSupplyServiceImpl implements SmsSupplyService {

    @Resource
    private AliMqService aliMqService;

    @Resource
    private SmsMessageHandle smsMessageHandle;

    @Resource
    private RedisStringAdapter redisStringAdapter;

    @Resource
    private SmsMapper smsMapper;

    /**
     * Source of the per-day phone and IP ceilings, read again on every limit check.
     */
    @Resource
    private SmsLimnitConfig smsLimnitConfig;

    /**
     * 验证码最多可输错的次数
     */
    private static final int MAX_VERIFY_FAIL = 5;

    /**
     * The limit is checked before sending, and the counters and record are written only after send
     * returns, so a send that throws neither counts against the limit nor leaves a row.
     */
    @Override
    public SendSmsResult sendSmsByTemplate(String phoneNo, SmsTemplateEnum smsTemplate,String ip, String... params) {

        //是否达到发送上线
        if (!sendSmsSafeLimit(phoneNo,ip,smsTemplate)){
            return SendSmsResult.build(false,"该手机短信当天发送到达上限");
        }

        String smsContent = StringUtils.convertMessage(smsTemplate.getContent(),params);
        Map<String, String> smsMap = new HashMap<>();
        smsMap.put("phoneNo",phoneNo);
        smsMap.put("content", smsContent);
        //发送短信
        smsMessageHandle.send(smsMap);

        saveSendSmsSafeNum(phoneNo,ip,smsTemplate);

        //保存短信
        saveSmsRecord(phoneNo,null,ip,null,smsContent,null);
        return SendSmsResult.build(true,"验证码已发送，请注意查收");
    }

    /**
     * No limit check and no IP, so these sends never touch the Redis counters.
     */
    @Override
    public SendSmsResult sendSmsByCustomize(String phoneNo, String smsContent) {
        Map<String, String> smsMap = new HashMap<>();
        smsMap.put("phoneNo",phoneNo);
        smsMap.put("content", smsContent);
        //发送短信
        smsMessageHandle.send(smsMap);
        //保存短信
        saveSmsRecord(phoneNo,null,null,null,smsContent,null);
        return SendSmsResult.build(true,"短信已发送");
    }

    /**
     * The template is rendered once and the same text goes to every number.
     */
    @Override
    public void sendGroupSmsByTemplate(List<String> phoneNos, SmsTemplateEnum smsTemplate, String... params) {
        String smsContent = StringUtils.convertMessage(smsTemplate.getContent(),params);
        Map<String, String> smsMap = new HashMap<>();
        smsMap.put("content", smsContent);
        execSend(phoneNos, smsContent, smsMap);
    }

    @Override
    public void sendGroupSmsByCustomize(List<String> phoneNos, String smsContent) {
        Map<String, String> smsMap = new HashMap<>();
        smsMap.put("content", smsContent);
        execSend(phoneNos, smsContent, smsMap);
    }

    /**
     * 执行发送.
     *
     * @param phoneNos 号码
     * @param smsContent 短信内容
     * @param smsMap 参数
     */
    private void execSend(List<String> phoneNos, String smsContent, Map<String, String> smsMap) {
        // One map serves the whole list, its phoneNo entry overwritten before each send while
        // content stays as the caller set it; an empty list sends nothing.
        for (String phoneNo : phoneNos) {
            smsMap.put("phoneNo",phoneNo);
            smsMessageHandle.send(smsMap);
            //保存短信
            saveSmsRecord(phoneNo,null,null,null,smsContent,null);
        }
    }

    /**
     * code must be non-null, since equals is called on it. A missing code returns false and
     * touches no counter. On a wrong guess, while the count returned by increment stays below
     * MAX_VERIFY_FAIL (5) the code is kept and the counter gets another 600 seconds; once it
     * returns 5 that branch is skipped and the code is deleted, so guesses one to four keep it and
     * the fifth burns it. A correct guess also deletes it, so a code passes only once.
     */
    @Override
    public Boolean verifySmsCode(String phoneNo,String code,SmsTemplateEnum smsTemplate) {
        //生成redisKey
        KeyGenerator key = RedisConfig.MESSAGE_SMS.copy().appendKey(smsTemplate.name().toLowerCase()+":"+phoneNo);
        String vCode = redisStringAdapter.get(key,String.class);
        boolean pass = code.equals(vCode);
        if (vCode != null && !pass) {
            //输错未达到上限次数时保留验证码
            KeyGenerator failKey = buildFailKey(phoneNo,smsTemplate);
            if (redisStringAdapter.increment(failKey) < MAX_VERIFY_FAIL) {
                redisStringAdapter.expire(failKey,600L);
                return false;
            }
        }
        //验证通过或输错达到上限次数，验证码作废
        if (vCode != null) {
            redisStringAdapter.remove(key);
        }
        return pass;
    }

    /**
     * Shares the code key's suffix behind "fail:", so each template and phone pair counts
     * separately; a new code clears it.
     */
    private KeyGenerator buildFailKey(String phoneNo,SmsTemplateEnum smsTemplate) {
        return RedisConfig.MESSAGE_SMS.copy().appendKey("fail:"+smsTemplate.name().toLowerCase()+":"+phoneNo);
    }

    @Override
    public Boolean verifySmsCodeByType(Byte type, String phoneNo, String code) {
        SmsTemplateEnum smsTemplateEnum = SmsTemplateEnum.getTemplateByType(type);
        return verifySmsCode(phoneNo,code,smsTemplateEnum);
    }

    /**
     * Assert.isTrue throws IllegalArgumentException for a template that is not a verification-code
     * type. The code is written for 600 seconds only after the limit check passes, replacing any
     * earlier one, and the fail counter is removed so it gets fresh guesses. sendSmsByTemplate
     * then checks the limit again, bumps the counters and receives the code as its only parameter.
     */
    @Override
    public SendSmsResult sendSmsByVCodeTemplate(String phoneNo, SmsTemplateEnum smsTemplate, String ip) {
        Assert.isTrue(smsTemplate.isVCodeType(), "模版类型不支持");

        //生成验证码及redisKey
        String code = RandomUtils.getShortCode(4);
        KeyGenerator key = RedisConfig.MESSAGE_SMS.copy().appendKey(smsTemplate.name().toLowerCase()+":"+phoneNo);

        //是否达到发送上线
        if (!sendSmsSafeLimit(phoneNo,ip,smsTemplate)){
            return SendSmsResult.build(false,"该手机短信当天发送到达上限");
        }

        if(redisStringAdapter.hasKey(key)){
            redisStringAdapter.remove(key);
        }
        redisStringAdapter.set(key,code,10*60);
        redisStringAdapter.remove(buildFailKey(phoneNo,smsTemplate));
        return sendSmsByTemplate(phoneNo, smsTemplate, ip, code);
    }

    /**
     * 发送短信，限流判断
     *
     * @param phoneNo      接收手机号
     * @param ip      发送IP
     * @param templateEnum 短信模板
     * @return true 发送 false 不发送
     */
    private boolean sendSmsSafeLimit(String phoneNo, String ip, SmsTemplateEnum templateEnum) {
        //相同模版号码限制当天，IP限制当天
        //redis key
        KeyGenerator dayKey = RedisConfig.MESSAGE_SMS.copy().appendKey("limit:"+templateEnum.name().toLowerCase()+":"+phoneNo);
        //当天是否达到上限值
        boolean dayResult = redisStringAdapter.getLong(dayKey).intValue() < smsLimnitConfig.getPhoneLimitPerDay().intValue();

        // A null or empty ip leaves only the phone ceiling. Example: with phoneLimitPerDay 5, a
        // stored count of 4 allows the send and 5 refuses it.
        if (!org.springframework.util.StringUtils.isEmpty(ip)){

            KeyGenerator ipKey = RedisConfig.MESSAGE_SMS.copy().appendKey("limit:"+templateEnum.name().toLowerCase()+":"+ip);

            return dayResult && redisStringAdapter.getLong(ipKey).intValue() < smsLimnitConfig.getIpLimitPerDay().intValue();
        }
        return dayResult;
    }

    /**
     * 发送的手机号码下一天截至
     *
     * @param phoneNo
     * @param ip
     */
    private void saveSendSmsSafeNum(String phoneNo, String ip, SmsTemplateEnum templateEnum) {
        //redis key
        KeyGenerator dayKey = RedisConfig.MESSAGE_SMS.copy().appendKey("limit:"+templateEnum.name().toLowerCase()+":"+phoneNo);

        // Counting happens here, after a send, and the TTL is reset on every send to what
        // DateUtils.getCurSeconds() returns.
        redisStringAdapter.increment(dayKey);
        redisStringAdapter.expire(dayKey,DateUtils.getCurSeconds());

        if (!org.springframework.util.StringUtils.isEmpty(ip)){
            KeyGenerator ipKey = RedisConfig.MESSAGE_SMS.copy().appendKey("limit:"+templateEnum.name().toLowerCase()+":"+ip);
            redisStringAdapter.increment(ipKey);
            redisStringAdapter.expire(ipKey,DateUtils.getCurSeconds());
        }
    }

    /**
     * save sms to db.
     *
     * @param phone        the phone
     * @param type         the type
     * @param ip           the ip
     * @param vcode        the vcode
     * @param content      the content
     * @param result       the result
     */
    private void saveSmsRecord(String phone, Byte type, String ip, String vcode, String content, String[] result) {
        // One timestamp fills send, response and create times; callers here pass null type, code
        // and result.
        Date date = new Date();
        Sms sms = new Sms();
        sms.setPhone(phone);
        sms.setSendTime(date);
        sms.setSmsType(type);
        sms.setCode(vcode);
        sms.setState(AppConst.Sms.STATUS_UNUSED);
        // A given result must hold at least two entries, response then content; a non-blank
        // content argument overrides result[1].
        if (ArrayUtils.isNotEmpty(result)) {
            sms.setResp(result[0]);
            sms.setContent(result[1]);
        }
        if (StringUtils.isNotBlank(content)) {
            sms.setContent(content);
        }
        sms.setIp(ip);
        sms.setRespTime(date);
        sms.setCreateTime(date);
        smsMapper.insertSelective(sms);
    }


}
