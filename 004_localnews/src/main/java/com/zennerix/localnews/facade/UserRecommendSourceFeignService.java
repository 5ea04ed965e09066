package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.UserRecommendSourceFactory;
import com.zennerix.localnews.mq.common.model.dto.UserRecommendDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * description: 用户推荐源调用接口
 */
@FeignClient(value = "localnews-msg", fallbackFactory = UserRecommendSourceFactory.class)
public interface UserRecommendSourceFeignService {

    /**
     * 用户推荐信息推送
     *
     * @param userRecommendDTO 用户推荐信息
     */
    @PostMapping("/facade/recommend/push")
    void pushUserRecommendInfo(@RequestBody UserRecommendDTO userRecommendDTO);


}
