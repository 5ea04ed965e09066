/*
 * Declares an HTTP client for the messaging service that sends SMS and checks SMS verification
 * codes. Each send call posts a DTO as the JSON request body, and each verify call passes its
 * values as query parameters. A single send returns a result object, while a group send returns
 * nothing. A verification check returns a Boolean and picks the code's kind either by template
 * enum or by a byte type.
 */
package com.zennerix.localnews.integration.feign;

import com.zennerix.localnews.integration.feign.fallback.SmsSupplyFallbackFactroy;
import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;
import com.zennerix.localnews.mq.common.model.dto.SendSmsResult;
import com.zennerix.localnews.mq.common.model.dto.SmsSupplyDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The fallback factory supplies replacement behaviour when calls fail and fallback support is on.
 * Because the group sends return void, a caller gets no result object from them, only a thrown
 * error or the fallback.
 */
@FeignClient(value = "localnews-msg", fallbackFactory = SmsSupplyFallbackFactroy.class)
public interface SmsSupplyFeignService {

    /**
     * 模板发送单一短信
     */
    @PostMapping("/sms/tml")
    SendSmsResult sendSmsByTemplate(@RequestBody SmsSupplyDTO smsSupplyDTO);

    /**
     * 自定义内容发送单一短信
     */
    @PostMapping("/sms/custom")
    SendSmsResult sendSmsByCustomize(@RequestBody SmsSupplyDTO smsSupplyDTO);

    /**
     * 使用模板群发短信
     */
    @PostMapping("/sms/group/tml")
    void sendGroupSmsByTemplate(@RequestBody SmsSupplyDTO smsSupplyDTO);

    /**
     * 自定义内容群发短信
     */
    @PostMapping("/sms/group/custom")
    void sendGroupSmsByCustomize(@RequestBody SmsSupplyDTO smsSupplyDTO);

    /**
     * 校验短信验证码是否正确
     * @param phoneNo 手机
     * @param code 验证码
     * @param smsTemplate 短信模板
     * @return Boolean
     */
    @GetMapping("/sms/verify")
    Boolean verifySmsCode(@RequestParam("phoneNo") String phoneNo, @RequestParam("code") String code, @RequestParam("smsTemplate") SmsTemplateEnum smsTemplate);

    /**
     * 校验短信验证码是否正确
     * @param type   验证码类型
     * @param phoneNo 手机
     * @param code    验证码
     * @return Boolean
     */
    @GetMapping("/sms/verify/type")
    Boolean verifySmsCodeByType(@RequestParam("type") Byte type, @RequestParam("phoneNo") String phoneNo, @RequestParam("code") String code);

    /**
     * 提供一套通过模板发送的验证码接口
     */
    @PostMapping("/sms/tml/vcode")
    SendSmsResult sendSmsByVCodeTemplate(@RequestBody SmsSupplyDTO smsSupplyDTO);
}
