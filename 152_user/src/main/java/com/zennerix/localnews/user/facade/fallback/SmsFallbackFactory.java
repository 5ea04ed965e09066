/*
 * Builds the replacement SmsFeignService used when an SMS service call fails. Code verification
 * logs the cause and answers FALSE, so a failed call counts as a wrong code. Template sending
 * answers with a newly constructed SendSmsResult and writes no log entry.
 */
package com.zennerix.localnews.user.facade.fallback;

import com.zennerix.localnews.mq.common.model.dto.SendSmsResult;
import com.zennerix.localnews.mq.common.model.dto.SmsSupplyDTO;
import com.zennerix.localnews.user.facade.SmsFeignService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component("userSmsFallbackFactory")
public class SmsFallbackFactory implements FallbackFactory<SmsFeignService> {

    private static final Logger LOGGER = LoggerFactory.getLogger(SmsFallbackFactory.class);

    @Override
    public SmsFeignService create(Throwable throwable) {
        return new SmsFeignService() {
            @Override
            public ResponseEntity<Boolean> verifySmsCodeByType(Byte type, String phoneNo, String code) {
                LOGGER.error(throwable.getMessage(), throwable);
                // Treating the failure as an invalid code means no verification passes while this
                // fallback is answering.
                return ResponseEntity.ok(Boolean.FALSE);
            }

            @Override
            public ResponseEntity<SendSmsResult> sendSmsByVCodeTemplate(SmsSupplyDTO smsSupplyDTO) {
                return ResponseEntity.ok(new SendSmsResult());
            }
        };
    }
}
