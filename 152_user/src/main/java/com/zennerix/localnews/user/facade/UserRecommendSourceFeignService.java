/*
 * Declares a Feign client for the localnews-msg service that posts a user's recommendation source
 * data to its recommend push endpoint. The method returns void, so callers get no result; on
 * failure UserRecommendSourceFactory logs the message and the call ends without an exception.
 */
package com.zennerix.localnews.user.facade;

import com.zennerix.localnews.mq.common.model.dto.UserRecommendDTO;
import com.zennerix.localnews.user.facade.fallback.UserRecommendSourceFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(
        value = "localnews-msg",
        fallbackFactory = UserRecommendSourceFactory.class,
        primary = false
)
public interface UserRecommendSourceFeignService {

    /**
     * 推送用户推荐信息源
     *
     * @param userRecommendDTO userRecommendDTO
     */
    @PostMapping("/facade/recommend/push")
    void pushUserRecommendInfo(@RequestBody UserRecommendDTO userRecommendDTO);
}
