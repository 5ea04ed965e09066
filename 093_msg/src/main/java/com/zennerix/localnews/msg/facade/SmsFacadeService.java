/*
 * Declares a Feign client for the localnews-msg SMS endpoints under /sms. One call checks a
 * verification code for a phone number and code type, and the other sends a verification-code SMS
 * from a template. Both return plain values rather than a ResponseEntity, and on failure
 * SmsFallbackFactory answers with a false result for each.
 */
package com.zennerix.localnews.msg.facade;

import com.zennerix.localnews.mq.common.model.dto.SendSmsResult;
import com.zennerix.localnews.mq.common.model.dto.SmsSupplyDTO;
import com.zennerix.localnews.msg.facade.fallback.SmsFallbackFactory;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Api(tags = "1-3 短信发送接口")
@FeignClient(value = "localnews-msg", fallbackFactory = SmsFallbackFactory.class, primary = false)
@RequestMapping("/sms")
public interface SmsFacadeService {

    /**
     * All three values go as query parameters on a GET, so the code appears in the request URL.
     */
    @ApiOperation("1-3-7 验证指定类型的验证码")
    @GetMapping("/verify/type")
    Boolean verifySmsCodeByType(@RequestParam("type") Byte type, @RequestParam("phoneNo") String phoneNo, @RequestParam("code") String code);

    @ApiOperation("1-3-5 发送验证码短信模板")
    @PostMapping("/tml/vcode")
    SendSmsResult sendSmsByVCodeTemplate(@RequestBody SmsSupplyDTO paramModel);
}
