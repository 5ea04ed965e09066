/*
 * Wraps the injected SMS facade for callers that verify SMS codes or send SMS; failed verification
 * calls become false, while send errors reach the caller.
 */
package com.zennerix.localnews.msg.integration;

import com.zennerix.localnews.mq.common.model.dto.SendSmsResult;
import com.zennerix.localnews.mq.common.model.dto.SmsSupplyDTO;
import com.zennerix.localnews.msg.facade.SmsFacadeService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 短信对外服务
 */
@Service
public class SmsIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(SmsIntegrationService.class);

    @Resource
    private SmsFacadeService smsFacadeService;

    /**
     * 检验验证码，调用失败时返回false
     */
    public Boolean verifyByType(Byte type, String phoneNo, String code) {
        try {
            return smsFacadeService.verifySmsCodeByType(type, phoneNo, code);
        } catch (Exception e){
            // Logs type and phone number but not the code; returning false makes a call failure
            // look like a wrong code to callers.
            log.error("调用msg服务校验验证失败 type: {}, phoneNo: {}", type, phoneNo, e);
            return Boolean.FALSE;
        }
    }

    /**
     * 发送短信
     */
    public SendSmsResult sendSMS(SmsSupplyDTO param) {
        // There is no try block here, so a facade exception propagates, unlike in verifyByType.
        return smsFacadeService.sendSmsByVCodeTemplate(param);
    }

}
