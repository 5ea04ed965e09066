/*
 * Builds the fallback for MsgFeignService. Each of its five methods logs the failure cause at
 * error level and returns. As a result, unread and last-message batches, read flags, group pushes
 * and user events from a failed call are dropped without any retry.
 */
package com.zennerix.localnews.im.facade.fallback;

import com.zennerix.localnews.im.facade.MsgFeignService;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class MsgSupplyFallbackFactory implements FallbackFactory<MsgFeignService> {

    private static final Logger log = LoggerFactory.getLogger(MsgSupplyFallbackFactory.class);

    @Override
    public MsgFeignService create(Throwable throwable) {
        // The anonymous class must override every interface method, so adding a method to
        // MsgFeignService requires a matching override here or this class stops compiling.
        return new MsgFeignService() {
            @Override
            public void batchAddUnReadMsg(List<PushMessage> list) {
                log.error(throwable.getMessage(), throwable);
            }

            @Override
            public void pushIMGroup(String content) {
                log.error(throwable.getMessage(), throwable);
            }

            @Override
            public void setRead(Long userId, String msgType) {
                log.error(throwable.getMessage(), throwable);
            }

            @Override
            public void batchAddLastMsg(List<PushMessage> list) {
                log.error(throwable.getMessage(), throwable);
            }

            @Override
            public void add(PushPayloadInfo payloadInfo) {
                // None of the methods log their arguments, so a dropped payload cannot be
                // recovered from the log.
                log.error(throwable.getMessage(), throwable);
            }


        };
    }


}
