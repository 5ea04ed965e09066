/*
 * Feign client whose two methods map to a GET and a POST endpoint of the msg service. contextId
 * lets it coexist with other clients of that service, and SmsFallbackFactory answers failed calls.
 */
package com.zennerix.localnews.user.facade;

import com.zennerix.localnews.mq.common.model.dto.SendSmsResult;
import com.zennerix.localnews.mq.common.model.dto.SmsSupplyDTO;
import com.zennerix.localnews.user.facade.fallback.SmsFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of the SMS endpoints of the "localnews-msg" service.
 */
@FeignClient(value = "localnews-msg", contextId = "userSmsFeignService", fallbackFactory = SmsFallbackFactory.class, primary = false)
public interface SmsFeignService {

    /**
     * All three values go as query parameters, and the answer arrives as a Boolean body.
     */
    @GetMapping("/sms/verify/type")
    ResponseEntity<Boolean> verifySmsCodeByType(@RequestParam("type") Byte type, @RequestParam("phoneNo") String phoneNo,
                                                @RequestParam("code") String code);

    /**
     * The SmsSupplyDTO is serialized as the JSON request body.
     */
    @PostMapping("/sms/tml/vcode")
    ResponseEntity<SendSmsResult> sendSmsByVCodeTemplate(@RequestBody SmsSupplyDTO smsSupplyDTO);
}
