/*
 * Provides the SmsFacadeService used when an SMS call through Feign fails. It logs and returns a
 * failure result instead of throwing. The instance built by create holds the cause and uses it in
 * both methods.
 */
package com.zennerix.localnews.msg.facade.fallback;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.mq.common.model.dto.SendSmsResult;
import com.zennerix.localnews.mq.common.model.dto.SmsSupplyDTO;
import com.zennerix.localnews.msg.facade.SmsFacadeService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class SmsFallbackFactory implements FallbackFactory<SmsFacadeService> {

    private static final Logger log = LoggerFactory.getLogger(SmsFallbackFactory.class);

    @Override
    public SmsFacadeService create(Throwable cause) {
        return new SmsFacadeService() {
            @Override
            public Boolean verifySmsCodeByType(Byte type, String phoneNo, String code) {
                // Only the type and phone number are logged, and the submitted code is left out.
                log.error("短信有效性验证失败，type:{},phoneNo:{}", type, phoneNo);
                log.error(cause.getMessage(), cause);
                // Returning false means a caller that tests the result treats the code as not
                // verified whenever the remote check could not run.
                return Boolean.FALSE;
            }

            @Override
            public SendSmsResult sendSmsByVCodeTemplate(SmsSupplyDTO smsSupplyDTO) {
                log.error("短信发送失败，短信内容：{}", JSON.toJSONString(smsSupplyDTO));
                log.error(cause.getMessage(), cause);
                // The result has only state set to false, and its other fields keep their
                // defaults.
                SendSmsResult result = new SendSmsResult();
                result.setState(Boolean.FALSE);
                return result;
            }
        };
    }
}
