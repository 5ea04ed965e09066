package com.zennerix.localnews.mq.produce.service;

import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;
import com.zennerix.localnews.mq.common.model.dto.SendSmsResult;

import java.util.List;

/**
 * 发送短信处理
 */
public interface SmsSupplyService {

    /**
     * 根据模板发送短信
     * @param phoneNo 手机号
     * @param smsTemplate 模板
     * @param ip 请求者的ip
     * @param params 短信内容填充内容
     * @return 是否发送成功
     */
    SendSmsResult sendSmsByTemplate(String phoneNo, SmsTemplateEnum smsTemplate, String ip, String... params);

    /**
     * 发送自定义内容的短信
     * @param phoneNo 手机号
     * @param smsContent 短信内容
     * @return 是否发送成功
     */
    SendSmsResult sendSmsByCustomize(String phoneNo, String smsContent);

    /**
     * 批量发送模板短信
     * @param phoneNos 手机列表
     * @param smsTemplate 短信模板
     * @param params 填充内容
     */
    void sendGroupSmsByTemplate(List<String> phoneNos, SmsTemplateEnum smsTemplate, String ... params);

    /**
     * 批量发送自定义内容短信
     * @param phoneNos 手机号列表
     * @param smsContent 短信内容
     */
    void sendGroupSmsByCustomize(List<String> phoneNos, String smsContent);

    /**
     * 验证验证码是否有效
     * @param phoneNo 手机号
     * @param code 验证码
     * @param smsTemplate 验证码类型
     * @return true:有效
     */
    Boolean verifySmsCode(String phoneNo, String code, SmsTemplateEnum smsTemplate);

    /**
     * 根据验证码模板类型验证验证码是否有效
     * @param type 验证码类型
     * @param phoneNo 手机号
     * @param code 验证码
     * @return 是否有效
     */
    Boolean verifySmsCodeByType(Byte type, String phoneNo, String code);

    /**
     * 发送验证码短信
     * @param phoneNo
     * @param smsTemplate
     * @return
     */
    SendSmsResult sendSmsByVCodeTemplate(String phoneNo, SmsTemplateEnum smsTemplate, String ip);
}
