/*
 * Fallback for the user-recommend push client: a failed push is logged and dropped, and no
 * exception reaches the caller.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.UserRecommendSourceFeignService;
import com.zennerix.localnews.mq.common.model.dto.UserRecommendDTO;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * description: feign 服务包装类
 */
@Component
public class UserRecommendSourceFactory implements FallbackFactory<UserRecommendSourceFeignService> {

    private static final Logger log = LoggerFactory.getLogger(UserRecommendSourceFactory.class);


    @Override
    public UserRecommendSourceFeignService create(Throwable throwable) {
        return new UserRecommendSourceFeignService() {
            @Override
            public void pushUserRecommendInfo(UserRecommendDTO userRecommendDTO) {
                // Only the exception message is logged, without the stack trace or the DTO, so the
                // log alone cannot show which recommendation failed.
                log.error("推送用户推荐消息源异常:{}", throwable.getMessage());
            }
        };
    }
}
