/*
 * Forwards user recommendation data unchanged to UserRecommendSourceFeignService, which posts it
 * to the message service. Nothing is returned, and when the post fails the fallback logs the error
 * message and the call completes normally.
 */
package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.mq.common.model.dto.UserRecommendDTO;
import com.zennerix.localnews.user.facade.UserRecommendSourceFeignService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserRecommendSourceIntegrationService {

    @Autowired
    private UserRecommendSourceFeignService userRecommendSourceFeignService;

    /**
     * 推送用户推荐信息
     *
     * @param userRecommendDTO userRecommendDTO
     */
    public void pushUserRecommendInfo(UserRecommendDTO userRecommendDTO) {
        userRecommendSourceFeignService.pushUserRecommendInfo(userRecommendDTO);
    }
}
