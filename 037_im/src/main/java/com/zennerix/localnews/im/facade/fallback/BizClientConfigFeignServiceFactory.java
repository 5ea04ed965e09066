/*
 * Provides the BizClientConfigFeignService implementation used after a failed remote call: it logs
 * the failure and returns a fixed JSON array of greeting texts.
 */
package com.zennerix.localnews.im.facade.fallback;

import com.zennerix.localnews.im.facade.BizClientConfigFeignService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class BizClientConfigFeignServiceFactory implements FallbackFactory<BizClientConfigFeignService> {

    private static final Logger log = LoggerFactory.getLogger(BizClientConfigFeignServiceFactory.class);

    @Override
    public BizClientConfigFeignService create(Throwable throwable) {
        // Each failure creates a new anonymous instance that captures that throwable, so the log
        // shows the cause of that specific call.
        return new BizClientConfigFeignService() {

            @Override
            public String getReplySayHello() {
                log.error(throwable.getMessage(), throwable);
                // The literal is JSON array text with six strings, so a caller that parses the
                // reply as an array still gets usable entries.
                return "[\"欢迎欢迎，进群就是一家人了\",\"进群就不要想走了哦~\",\"欢迎欢迎，我们的大家庭又有新成员了\",\"萌新，快到碗里来\",\"萌新，快到碗里来\",\"来来来，老规矩，爆个照！\"]";
            }
        };
    }

}
