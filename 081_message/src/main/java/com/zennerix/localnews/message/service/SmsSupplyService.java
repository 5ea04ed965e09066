package com.zennerix.localnews.message.service;

import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;
import com.zennerix.localnews.common.vo.SmsJson;

import java.util.List;

/**
 * Codes sent by template are later checked with verifySmsCode against the same template, or with
 * verifySmsCodeByType by usage type. The result is a Boolean, so callers must handle a null as
 * well as true and false. Group methods send one template or content to every number in the list.
 */
public interface SmsSupplyService {

    /**
     * 发送模板短信
     * @param mobile 电话
     * @param smsTemplate 模板对象｛0：验证码，1：活动告知｝
     * @param name 模板中的签名
     * @param data 参数
     * @return json 返回结果
     */
    SmsJson sendSmsByTemplate(String mobile, SmsTemplateEnum smsTemplate, String name, String ... data);

    /**
     * 发送自定义短信
     * @param mobile 电话
     * @param content 自定义短信内容
     */
    void sendSmsByCustomize(String mobile, String content);

    /**
     * 给多个用户发送模板短信
     */
    void sendGroupSmsByTemplate(List<String> mobileList, SmsTemplateEnum smsTemplate, String ... data);

    /**
     *  给多个用户发送自定义短信
     */
    void sendGroupSmsByCustomize(List<String> mobileList, String content);

    /**
     * 短信验证码认证
     * @param mobile 电话号码
     * @param vcode 验证码 及 砍价码
     * @param smsType 验证码使用类型（0：登录验证码，1：砍价码）
     * @return
     */
    Boolean verifySmsCodeByType(Byte smsType, String mobile, String vcode);


    /**
     * 验证SMS 验证码
     * @param mobile 电话
     * @param vcode 验证码
     * @param smsTemplate 模板字段
     * @return Boolean true:验证通过，false:验证失败
     */
    Boolean verifySmsCode(String mobile, String vcode, SmsTemplateEnum smsTemplate);

    /**
     * 发送模板短信
     * @param mobile 电话
     * @param smsTemplate 模板对象｛0：验证码，1：活动告知｝
     * @param content 参数
     * @return json 返回结果
     */
    SmsJson sendSmsByVCodeTemplate(String mobile, SmsTemplateEnum smsTemplate, String content);
}
