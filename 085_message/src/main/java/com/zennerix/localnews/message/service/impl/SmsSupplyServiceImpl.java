/*
 * Sends SMS by publishing maps of phoneNo and content as queue messages tagged SMS; these are the
 * keys the SMS listener reads. Templated single sends are rate limited through Redis counters per
 * template, one per phone and one per IP. They pass the limit check first, then send, then raise
 * the counters, then write a database row. Verification codes are stored as Redis keys named after
 * template, phone and code. A successful verification removes the key, so each code works once.
 * sendSmsByVCodeTemplate stores its code key before it delegates to sendSmsByTemplate.
 */
package com.zennerix.localnews.message.service.impl;

import com.aliyun.openservices.ons.api.Message;
import com.zennerix.localnews.common.constant.AppConst;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.message.config.SmsCommonConfig;
import com.zennerix.localnews.mq.common.constant.AliMqMsgTagEnum;
import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;
import com.zennerix.localnews.message.domain.SmsMapper;
import com.zennerix.localnews.common.vo.SmsJson;
import com.zennerix.localnews.message.service.AliMqService;
import com.zennerix.localnews.message.service.SmsSupplyService;
import com.zennerix.localnews.message.vo.Sms;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.redis.impl.RedisKeyGenerator;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.RandomUtils;
import com.zennerix.newidea.component.tools.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service("messageSmsSupplyService")
public class SmsSupplyServiceImpl implements SmsSupplyService {

    @Resource
    private AliMqService aliMqService;

    @Resource
    private RedisStringAdapter redisStringAdapter;

    @Resource
    private SmsMapper smsMapper;

    @Resource
    private SmsCommonConfig smsCommonConfig;


    /**
     * 根据模版发送短信
     *
     * @param phoneNo
     * @param smsTemplate
     * @param ip
     * @param params
     * @return
     */
    @Override
    public SmsJson sendSmsByTemplate(String phoneNo, SmsTemplateEnum smsTemplate, String ip, String... params) {

        // A refused send returns early: no queue message, no counter increment and no record.
        if (!sendSmsSafeLimit(phoneNo, ip, smsTemplate)) {
            return SmsJson.build(ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "该手机短信当天发送到达上限"));
        }
        String smsContent = StringUtils.convertMessage(smsTemplate.getContent(), params);

        Map<String, String> smsMap = new HashMap<>();
        smsMap.put("phoneNo", phoneNo);
        smsMap.put("content", smsContent);

        Message smsMessage = aliMqService.createMessage(AliMqMsgTagEnum.SMS, smsMap);
        aliMqService.send(smsMessage);

        // Counters go up only after send returns, so a send that throws is not counted.
        saveSendSmsSafeNum(phoneNo, ip, smsTemplate);
        saveSmsRecord(phoneNo, null, ip, null, smsContent, null);
        // Success is reported as code 0 with a countdown of 60.
        return SmsJson.build(ResultUtil.genFailedResult(0, "发送成功")).setCountDown(60);
    }


    /**
     * 短信内容定制接口
     *
     * @param phoneNo
     * @param smsContent
     */
    @Override
    public void sendSmsByCustomize(String phoneNo, String smsContent) {

        Map<String, String> smsMap = new HashMap<>();
        smsMap.put("phoneNo", phoneNo);
        smsMap.put("content", smsContent);

        Message smsMessage = aliMqService.createMessage(AliMqMsgTagEnum.SMS, smsMap);
        aliMqService.send(smsMessage);
        // Custom and group sends skip the limit check and counters and record a null IP.
        saveSmsRecord(phoneNo, null, null, null, smsContent, null);
    }

    /**
     * 根据模版群发群发短信
     *
     * @param phoneNos
     * @param smsTemplate
     * @param params
     */
    @Override
    public void sendGroupSmsByTemplate(List<String> phoneNos, SmsTemplateEnum smsTemplate, String... params) {

        String smsContent = StringUtils.convertMessage(smsTemplate.getContent(), params);

        // The map is reused: content stays fixed and phoneNo is replaced for each number before
        // createMessage is called.
        Map<String, String> smsMap = new HashMap<>();
        smsMap.put("content", smsContent);
        for (String phoneNo : phoneNos) {
            smsMap.put("phoneNo", phoneNo);
            Message smsMessage = aliMqService.createMessage(AliMqMsgTagEnum.SMS, smsMap);

            aliMqService.send(smsMessage);
            saveSmsRecord(phoneNo, null, null, null, smsContent, null);
        }

    }

    /**
     * 群发短信内容定制接口
     *
     * @param phoneNos
     * @param smsContent
     */
    @Override
    public void sendGroupSmsByCustomize(List<String> phoneNos, String smsContent) {

        Map<String, String> smsMap = new HashMap<>();
        smsMap.put("content", smsContent);
        for (String phoneNo : phoneNos) {
            smsMap.put("phoneNo", phoneNo);
            Message smsMessage = aliMqService.createMessage(AliMqMsgTagEnum.SMS, smsMap);

            aliMqService.send(smsMessage);
            saveSmsRecord(phoneNo, null, null, null, smsContent, null);
        }
    }


    @Override
    public Boolean verifySmsCode(String phoneNo, String code, SmsTemplateEnum smsTemplate) {
        // The key part has the form TEMPLATE:phone:code; for example, a template named X, phone p
        // and code c give "X:p:c" under module LOCALNEWS and group MESSAGE.
        RedisKeyGenerator key = RedisKeyGenerator.build().setModule("LOCALNEWS")
                .setGroup("MESSAGE").setKey(smsTemplate.name().toUpperCase() + ":" + phoneNo + ":" + code);

        Boolean exist = redisStringAdapter.hasKey(key);
        if (Boolean.TRUE.equals(exist)) {
            // Setting a zero expiry removes the key, which makes the code single-use.
            redisStringAdapter.expire(key, 0L);
        }
        // The hasKey result is returned as is, so a match reports true only once.
        return exist;
    }

    @Override
    public Boolean verifySmsCodeByType(Byte type, String phoneNo, String code) {
        SmsTemplateEnum smsTemplateEnum = SmsTemplateEnum.getTemplateByType(type);
        return verifySmsCode(phoneNo, code, smsTemplateEnum);
    }

    @Override
    public SmsJson sendSmsByVCodeTemplate(String phoneNo, SmsTemplateEnum smsTemplate, String ip) {
        // Spring's Assert throws IllegalArgumentException for a template that is not of the vcode
        // type.
        Assert.isTrue(smsTemplate.isVCodeType(), "模版类型不支持");
        String code = RandomUtils.getShortCode(6);

        RedisKeyGenerator key = RedisKeyGenerator.build().setModule("LOCALNEWS")
                .setGroup("MESSAGE").setKey(smsTemplate.name().toUpperCase() + ":" + phoneNo + ":" + code);
        // Only the key's presence matters, because verifySmsCode checks hasKey. The key expires
        // after 600 in the adapter's unit.
        redisStringAdapter.set(key, "exist", 600L);
        // The generated code is the only template parameter, so the SMS text carries the same code
        // that is stored in Redis.
        return sendSmsByTemplate(phoneNo, smsTemplate, ip, code);
    }


    /**
     * 按手机号及IP校验当天发送次数是否未达上限
     */
    private boolean sendSmsSafeLimit(String phoneNo, String ip, SmsTemplateEnum templateEnum) {
        // Limit keys are "LIMIT" plus the template name with no separator, then ":" and the phone
        // or IP.
        RedisKeyGenerator dayKey = RedisKeyGenerator.build().setModule("LOCALNEWS")
                .setGroup("MESSAGE").setKey("LIMIT" + templateEnum.name().toUpperCase() + ":" + phoneNo);
        // The check is strict: with a limit of 5, counts 0 to 4 pass and a count of 5 is refused.
        boolean dayResult = redisStringAdapter.getLong(dayKey).intValue() < smsCommonConfig.getPhoneLimitPerDay().intValue();
        // The IP counter is checked only when an IP is given; otherwise only the phone limit
        // applies.
        if (!org.springframework.util.StringUtils.isEmpty(ip)) {
            RedisKeyGenerator ipKey = RedisKeyGenerator.build().setModule("LOCALNEWS")
                    .setGroup("MESSAGE").setKey("LIMIT" + templateEnum.name().toUpperCase() + ":" + ip);
            return dayResult && redisStringAdapter.getLong(ipKey).intValue() < smsCommonConfig.getIpLimitPerDay().intValue();
        }
        return dayResult;

    }

    private void saveSendSmsSafeNum(String phoneNo, String ip, SmsTemplateEnum templateEnum) {
        RedisKeyGenerator dayKey = RedisKeyGenerator.build().setModule("LOCALNEWS")
                .setGroup("MESSAGE").setKey("LIMIT" + templateEnum.name().toUpperCase() + ":" + phoneNo);
        // The expiry is reset to DateUtils.getCurSeconds() after each increment, for both
        // counters.
        redisStringAdapter.increment(dayKey);
        redisStringAdapter.expire(dayKey, DateUtils.getCurSeconds());
        if (!org.springframework.util.StringUtils.isEmpty(ip)) {
            RedisKeyGenerator ipKey = RedisKeyGenerator.build().setModule("LOCALNEWS")
                    .setGroup("MESSAGE").setKey("LIMIT" + templateEnum.name().toUpperCase() + ":" + ip);
            redisStringAdapter.increment(ipKey);
            redisStringAdapter.expire(ipKey, DateUtils.getCurSeconds());
        }
    }

    /**
     * In this class every caller passes null for type, vcode and result, so only phone, IP and
     * content vary.
     */
    private void saveSmsRecord(String phone, Byte type, String ip, String vcode, String content, String[] result) {
        Date date = new Date();
        Sms sms = new Sms();
        sms.setPhone(phone);
        sms.setSendTime(date);
        sms.setSmsType(type);
        sms.setCode(vcode);
        // Each new record starts in the STATUS_UNUSED state.
        sms.setState(AppConst.Sms.STATUS_UNUSED);
        if (ArrayUtils.isNotEmpty(result)) {
            sms.setResp(result[0]);
            sms.setContent(result[1]);
        }
        // Non-blank content overrides any content taken from result[1].
        if (StringUtils.isNotBlank(content)) {
            sms.setContent(content);
        }
        sms.setIp(ip);
        // The response time and create time both reuse the send timestamp.
        sms.setRespTime(date);
        sms.setCreateTime(date);
        smsMapper.insertSelective(sms);
    }

}
