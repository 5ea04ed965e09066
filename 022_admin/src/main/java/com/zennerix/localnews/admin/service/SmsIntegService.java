/*
 * Declares a Spring Cloud OpenFeign client whose methods become HTTP calls to the service
 * registered as "localnews-msg". It covers single and group SMS sends, by template or custom text,
 * plus checking codes a user received.
 */
package com.zennerix.localnews.admin.service;

import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;
import com.zennerix.localnews.mq.common.model.dto.SendSmsResult;
import com.zennerix.localnews.mq.common.model.dto.SmsSupplyDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign resolves this service name at call time, so callers inject the interface rather than
 * building URLs.
 */
@FeignClient(value = "localnews-msg")
public interface SmsIntegService {

    @PostMapping(value = "/tml")
    SendSmsResult sendSmsByTemplate(@RequestBody SmsSupplyDTO smsSupplyDTO);

    @PostMapping(value = "/custom")
    SendSmsResult sendSmsByCustomize(@RequestBody SmsSupplyDTO smsSupplyDTO);

    /**
     * Group sends return nothing, so the caller gets no per-recipient send result.
     */
    @PostMapping(value = "/group/tml")
    void sendGroupSmsByTemplate(@RequestBody SmsSupplyDTO smsSupplyDTO);

    @PostMapping(value = "/group/custom")
    void sendGroupSmsByCustomize(@RequestBody SmsSupplyDTO smsSupplyDTO);

    @GetMapping(value = "/verify")
    Boolean verifySmsCode(@RequestParam("phoneNo") String phoneNo, @RequestParam("code") String code, @RequestParam("smsTemplate") SmsTemplateEnum smsTemplate);

    /**
     * Picks the code kind by a numeric type instead of the enum, and takes type first.
     */
    @GetMapping(value = "/verify/type")
    Boolean verifySmsCodeByType(@RequestParam("type") Byte type, @RequestParam("phoneNo") String phoneNo, @RequestParam("code") String code);

    /**
     * Same request body as the plain template send, but posted to the verification-code route.
     */
    @PostMapping(value = "/tml/vcode")
    SendSmsResult sendSmsByVCodeTemplate(@RequestBody SmsSupplyDTO smsSupplyDTO);

}
