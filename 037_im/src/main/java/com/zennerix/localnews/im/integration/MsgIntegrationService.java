/*
 * Forwards a group push content string to MsgFeignService and ignores any return value, so callers
 * learn nothing about how the push turned out.
 */
package com.zennerix.localnews.im.integration;

import com.zennerix.localnews.im.facade.MsgFeignService;

import org.springframework.stereotype.Service;

/**
 * 即时通讯调用消息服务
 */
@Service("imMsgIntegrationService")
public class MsgIntegrationService {

    private final MsgFeignService msgFeignService;

    public MsgIntegrationService(MsgFeignService msgFeignService) {
        this.msgFeignService = msgFeignService;
    }

    public void pushIMGroup(String content) {
        msgFeignService.pushIMGroup(content);
    }
}
