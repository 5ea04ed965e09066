/*
 * Builds the replacement UserRecommendSourceFeignService used when pushing recommendation source
 * data fails. The method logs only the failure message, without the stack trace, and returns, so
 * the data is dropped and the caller sees no exception.
 */
package com.zennerix.localnews.user.facade.fallback;

import com.zennerix.localnews.mq.common.model.dto.UserRecommendDTO;
import com.zennerix.localnews.user.facade.UserRecommendSourceFeignService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component("userUserRecommendSourceFactory")
public class UserRecommendSourceFactory implements FallbackFactory<UserRecommendSourceFeignService> {

    private static final Logger log = LoggerFactory.getLogger(UserRecommendSourceFactory.class);

    @Override
    public UserRecommendSourceFeignService create(Throwable throwable) {
        return new UserRecommendSourceFeignService() {
            @Override
            public void pushUserRecommendInfo(UserRecommendDTO userRecommendDTO) {
                // Only getMessage is passed, so the log holds the text alone, which reads null
                // when the cause carries no message.
                log.error("推送用户推荐消息源异常:{}",throwable.getMessage());
            }
        };
    }
}
