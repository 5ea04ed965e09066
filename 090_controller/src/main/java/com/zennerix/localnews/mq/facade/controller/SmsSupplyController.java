/*
 * REST endpoints under /sms that unpack each request and call SmsSupplyService. The send routes
 * read an SmsSupplyDTO body, the two verify routes read query parameters, and the service result
 * is returned unchanged.
 */
package com.zennerix.localnews.mq.facade.controller;

import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;
import com.zennerix.localnews.mq.common.model.dto.SendSmsResult;
import com.zennerix.localnews.mq.common.model.dto.SmsSupplyDTO;
import com.zennerix.localnews.msg.service.SmsSupplyService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Arrays;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The localnews-msg side of the SMS Feign clients (SmsSupplyFeignService, SmsFacadeService, SmsFeignService):
 * each route hands its request to the SMS supply service. Group sends take the phone numbers comma-separated in phoneNo.
 */
@Api(tags = "5-98 短信发送")
@RestController
@RequestMapping("/sms")
public class SmsSupplyController {

    @Resource
    private SmsSupplyService smsSupplyService;

    @ApiOperation("5-98-1 发送模板短信")
    @PostMapping("/tml")
    public SendSmsResult sendSmsByTemplate(@RequestBody SmsSupplyDTO dto) {
        // Template sends pass the requester ip and the template parameters, which custom sends do
        // not take.
        return smsSupplyService.sendSmsByTemplate(dto.getPhoneNo(), dto.getSmsTemplateEnum(), dto.getIp(), dto.getParams());
    }

    @ApiOperation("5-98-2 发送自定义短信")
    @PostMapping("/custom")
    public SendSmsResult sendSmsByCustomize(@RequestBody SmsSupplyDTO dto) {
        return smsSupplyService.sendSmsByCustomize(dto.getPhoneNo(), dto.getContent());
    }

    @ApiOperation("5-98-3 群发模板短信")
    @PostMapping("/group/tml")
    public void sendGroupSmsByTemplate(@RequestBody SmsSupplyDTO dto) {
        // split(",") keeps spaces and drops trailing empty parts: "a, b," gives ["a", " b"]. An
        // empty phoneNo gives [""], and a null phoneNo throws NullPointerException.
        smsSupplyService.sendGroupSmsByTemplate(Arrays.asList(dto.getPhoneNo().split(",")), dto.getSmsTemplateEnum(), dto.getParams());
    }

    @ApiOperation("5-98-4 群发自定义短信")
    @PostMapping("/group/custom")
    public void sendGroupSmsByCustomize(@RequestBody SmsSupplyDTO dto) {
        // Splits the numbers the same way as the template group send, and the list from
        // Arrays.asList is fixed-size.
        smsSupplyService.sendGroupSmsByCustomize(Arrays.asList(dto.getPhoneNo().split(",")), dto.getContent());
    }

    @ApiOperation("5-98-5 校验短信验证码")
    @GetMapping("/verify")
    public Boolean verifySmsCode(@RequestParam("phoneNo") String phoneNo, @RequestParam("code") String code,
                                 @RequestParam("smsTemplate") SmsTemplateEnum smsTemplate) {
        // Spring converts the smsTemplate text to the enum by constant name, and a name that
        // matches no constant fails the request before the service is called.
        return smsSupplyService.verifySmsCode(phoneNo, code, smsTemplate);
    }

    @ApiOperation("5-98-6 按类型校验短信验证码")
    @GetMapping("/verify/type")
    public Boolean verifySmsCodeByType(@RequestParam("type") Byte type, @RequestParam("phoneNo") String phoneNo,
                                       @RequestParam("code") String code) {
        // Checks the code by a type byte instead of a template enum.
        return smsSupplyService.verifySmsCodeByType(type, phoneNo, code);
    }

    @ApiOperation("5-98-7 发送验证码短信")
    @PostMapping("/tml/vcode")
    public SendSmsResult sendSmsByVCodeTemplate(@RequestBody SmsSupplyDTO dto) {
        // Unlike the plain template route, no template parameters are passed.
        return smsSupplyService.sendSmsByVCodeTemplate(dto.getPhoneNo(), dto.getSmsTemplateEnum(), dto.getIp());
    }
}
