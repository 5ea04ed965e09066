/*
 * Fallback for the quartz Feign client: on a failed call, create receives the cause, and the
 * returned object logs the parameter and the throwable at error level, then returns null.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.QuartzIntegrationService;
import com.zennerix.localnews.news.param.UserTopPostBuildParam;
import com.zennerix.localnews.param.AddPostClickCountParam;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 自由贴用户top操作定时调用失败处理
 */
@Deprecated
@Component
public class QuartzIntegrationFallbackFactory implements FallbackFactory<QuartzIntegrationService> {

    private static final Logger LOGGER = LoggerFactory.getLogger(QuartzIntegrationFallbackFactory.class);

    @Override
    public QuartzIntegrationService create(final Throwable throwable) {
        return new QuartzIntegrationService() {
            @Override
            public ResponseEntity<String> removePostUserTopTask(final UserTopPostBuildParam param) {
                // Calls toString directly on param, so param must not be null here.
                LOGGER.error(param.toString());
                LOGGER.error(throwable.getMessage(), throwable);
                // Callers get null instead of a ResponseEntity, so reading a status or body needs
                // a null check first.
                return null;
            }

            @Override
            public ResponseEntity<String> createPostClickTask(final AddPostClickCountParam param) {
                LOGGER.error(param.toString());
                LOGGER.error(throwable.getMessage(), throwable);
                return null;
            }
        };
    }
}
