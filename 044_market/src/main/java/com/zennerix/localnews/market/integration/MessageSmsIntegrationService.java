/*
 * Passes a custom SMS request to MessageSmsFeignService and returns its SendSmsResult; unlike the
 * other integration services here, it has no try block, so exceptions from the call reach the
 * caller.
 */
package com.zennerix.localnews.market.integration;

import com.zennerix.localnews.market.facade.MessageSmsFeignService;
import com.zennerix.localnews.mq.common.model.dto.SendSmsResult;
import com.zennerix.localnews.mq.common.model.dto.SmsSupplyDTO;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class MessageSmsIntegrationService {

    @Autowired
    private MessageSmsFeignService messageSmsFeignService;

    public SendSmsResult sendSmsByCustomize(SmsSupplyDTO smsSupplyDTO){
        return messageSmsFeignService.sendSmsByCustomize(smsSupplyDTO);
    }
}
