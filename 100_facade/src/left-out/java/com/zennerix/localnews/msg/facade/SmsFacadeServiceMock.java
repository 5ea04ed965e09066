/*
 * Implements the SMS interface without contacting any provider. Both methods log their arguments
 * at debug level and report success, so every send succeeds. @Primary makes Spring pick this bean
 * first.
 */
package com.zennerix.localnews.msg.facade;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.mq.common.model.dto.SendSmsResult;
import com.zennerix.localnews.mq.common.model.dto.SmsSupplyDTO;

import lombok.extern.slf4j.Slf4j;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;

@Primary
@Component
@RequestMapping("/sms/mock")
@Slf4j
public class SmsFacadeServiceMock implements SmsFacadeService {

    @Override
    public Boolean verifySmsCodeByType(Byte type, String phoneNo, String code) {
        log.debug("模拟短信发送,type:{},phoneNo:{},code:{}", type, phoneNo, code);
        return Boolean.TRUE;
    }

    @Override
    public SendSmsResult sendSmsByVCodeTemplate(SmsSupplyDTO smsSupplyDTO) {
        log.debug("模拟短信发送，固定返回成功，请求参数：{}", JSON.toJSONString(smsSupplyDTO));
        return SendSmsResult.build(Boolean.TRUE,"");
    }
}
