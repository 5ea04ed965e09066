/*
 * Each implementation takes a UserRecommendDTO in handler and publishes it to the queue under its
 * own tag.
 */
package com.zennerix.localnews.msg.service.handler.recommend;

import com.zennerix.localnews.mq.common.model.dto.UserRecommendDTO;
import com.zennerix.localnews.msg.service.process.UserRecommendProcess;

/**
 * As a subtype of UserRecommendProcess, each handler also fits wherever that type is expected.
 */
public interface UserRecommendHandler extends UserRecommendProcess {

    /**
     * 推荐服务mq生产者
     *
     * @param userRecommendDTO
     */
    void handler(UserRecommendDTO userRecommendDTO);


}
