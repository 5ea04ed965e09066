package com.zennerix.localnews.msg.produce;

import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;
import com.zennerix.localnews.mq.common.model.dto.SendSmsResult;

import java.util.List;

/**
 *Description 短信服务接口：用于短信发送服务接口
 */
public interface SmsSupplyService {

    /**
     * 通过模版发送单条短信
     *
     * @param phoneNo  手机号
     * @param smsTemplate 短信模板
     * @param ip 其他 ip地址
     * @param params 参数
     * @return 发送结果
     */
    SendSmsResult sendSmsByTemplate(String phoneNo,SmsTemplateEnum smsTemplate,String ip,String... params);

    /**
     * 通过自定义内容发送单条短信
     * @param phoneNo 手机号
     * @param smsContent 短信内容
     * @return 发送结果
     */
    SendSmsResult sendSmsByCustomize(String phoneNo,String smsContent);

    /**
     * 通过模版发送群组短信
     * @param phoneNos 手机号列表
     * @param smsTemplate 短信模板
     * @param params 参数
     */
    void sendGroupSmsByTemplate(List<String> phoneNos, SmsTemplateEnum smsTemplate,String... params);

    /**
     * 通过自定义内容发送群组短信
     * @param phoneNos 手机号列表
     * @param smsContent 短信内容
     */
    void sendGroupSmsByCustomize(List<String> phoneNos, String smsContent);

    /**
     * 验证短信验证码
     * @param phoneNo 手机号
     * @param code 短信验证码
     * @param smsTemplate 短信模板
     * @return Boolean
     */
    Boolean verifySmsCode(String phoneNo,String code,SmsTemplateEnum smsTemplate);

    /**
     * 验证短信验证码
     * @param type 短信验证码类型
     * @param phoneNo 手机号
     * @param code 短信验证码
     * @return Boolean
     */
    Boolean verifySmsCodeByType(Byte type,String phoneNo,String code);


    /**
     * 通过模版发送单条短信VCODE
     *
     * @param phoneNo  手机号
     * @param smsTemplate 短信模板
     * @param ip 其他 ip地址
     * @return 发送结果
     */
    SendSmsResult sendSmsByVCodeTemplate(String phoneNo, SmsTemplateEnum smsTemplate, String ip);

}
