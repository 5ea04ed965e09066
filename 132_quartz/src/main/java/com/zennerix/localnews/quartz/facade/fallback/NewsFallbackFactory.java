/*
 * Supplies the NewsFeignService that is used after a failed news call. Each method logs its own
 * name and the cause passed to create, then returns normally. Callers of these triggers therefore
 * carry on with no error and no sign that the remote work was skipped. The explicit bean name
 * keeps it apart from other news fallbacks.
 */
package com.zennerix.localnews.quartz.facade.fallback;

import com.zennerix.localnews.quartz.facade.NewsFeignService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 新闻服务熔断：只记录失败
 */
@Component("quartzNewsFallbackFactory")
public class NewsFallbackFactory implements FallbackFactory<NewsFeignService> {

    private static final Logger LOGGER = LoggerFactory.getLogger(NewsFallbackFactory.class);

    @Override
    public NewsFeignService create(Throwable throwable) {
        return new NewsFeignService() {
            @Override
            public void refreshLikeInfo() {
                LOGGER.error("refreshLikeInfo");
                LOGGER.error(throwable.getMessage(), throwable);
            }

            @Override
            public void calcParticipantsNum() {
                LOGGER.error("calcParticipantsNum");
                LOGGER.error(throwable.getMessage(), throwable);
            }

            @Override
            public void updateNewsReplyStatus() {
                LOGGER.error("updateNewsReplyStatus");
                LOGGER.error(throwable.getMessage(), throwable);
            }
        };
    }
}
