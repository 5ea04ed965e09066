/*
 * Declares the SMS service API. It covers single and group sends built from a template with
 * parameters or from free text, and issuing a verification code. It also covers checking a code,
 * either by template or by a byte type that maps to a template.
 */
package com.zennerix.localnews.msg.service;

import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;
import com.zennerix.localnews.mq.common.model.dto.SendSmsResult;

import java.util.List;

public interface SmsSupplyService {

    SendSmsResult sendSmsByTemplate(String phoneNo, SmsTemplateEnum smsTemplate,
                                    String ip, String... params);

    SendSmsResult sendSmsByCustomize(String phoneNo, String smsContent);

    void sendGroupSmsByTemplate(List<String> phoneNos, SmsTemplateEnum smsTemplate, String... params);

    void sendGroupSmsByCustomize(List<String> phoneNos, String smsContent);

    Boolean verifySmsCode(String phoneNo, String code, SmsTemplateEnum smsTemplate);

    Boolean verifySmsCodeByType(Byte type, String phoneNo, String code);

    SendSmsResult sendSmsByVCodeTemplate(String phoneNo, SmsTemplateEnum smsTemplate,
                                    String ip);

}
