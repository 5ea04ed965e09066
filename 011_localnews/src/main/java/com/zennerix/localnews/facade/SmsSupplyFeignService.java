/*
 * Feign client for the localnews-msg service that sends template, custom and group SMS and checks
 * verification codes. Unlike the other clients, its methods return the decoded body directly
 * instead of a ResponseEntity, so the HTTP status isn't visible to callers. The group-send methods
 * return void, so a caller learns nothing of their outcome beyond whether the call throws. primary
 * is false, and the class named in fallbackFactory handles failed calls.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.SmsSupplyFallbackFactroy;
import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;
import com.zennerix.localnews.mq.common.model.dto.SendSmsResult;
import com.zennerix.localnews.mq.common.model.dto.SmsSupplyDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 短信发送接口
 */
@FeignClient(value = "localnews-msg", fallbackFactory = SmsSupplyFallbackFactroy.class, primary = false)
public interface SmsSupplyFeignService {


    /**
     * 发送模板短信
     *
     * @param smsSupplyDTO
     * @return
     */
    @PostMapping("/sms/tml")
    SendSmsResult sendSmsByTemplate(@RequestBody SmsSupplyDTO smsSupplyDTO);


    /**
     * 发送自定义短信
     *
     * @param smsSupplyDTO
     * @return
     */
    @PostMapping("/sms/custom")
    SendSmsResult sendSmsByCustomize(@RequestBody SmsSupplyDTO smsSupplyDTO);

    /**
     * 发送模板短信(群发)
     *
     * @param smsSupplyDTO
     */
    @PostMapping("/sms/group/tml")
    void sendGroupSmsByTemplate(@RequestBody SmsSupplyDTO smsSupplyDTO);


    /**
     * 针对自定义短信进行群发
     *
     * @param smsSupplyDTO
     */
    @PostMapping("/sms/group/custom")
    void sendGroupSmsByCustomize(@RequestBody SmsSupplyDTO smsSupplyDTO);


    /**
     * 校验短信验证码是否可用
     */
    @GetMapping("/sms/verify")
    Boolean verifySmsCode(@RequestParam("phoneNo")String phoneNo, @RequestParam("code") String code, @RequestParam("smsTemplate") SmsTemplateEnum smsTemplate);


    /**
     * Checks a code for phoneNo the way verifySmsCode does, but selects by a numeric type instead
     * of the template enum; all three values travel as query parameters of a GET.
     */
    @GetMapping("/sms/verify/type")
    Boolean verifySmsCodeByType(@RequestParam("type")Byte type, @RequestParam("phoneNo")String phoneNo, @RequestParam("code")String code);

    /**
     * 发送模板短信
     *
     * @param smsSupplyDTO
     * @return
     */
    @PostMapping("/sms/tml/vcode")
    SendSmsResult sendSmsByVCodeTemplate(@RequestBody SmsSupplyDTO smsSupplyDTO);

}
