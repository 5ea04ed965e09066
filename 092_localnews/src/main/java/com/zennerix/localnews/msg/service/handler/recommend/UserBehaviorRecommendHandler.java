/*
 * Sends user-behavior recommendation data to the message queue. handler logs the DTO as JSON, then
 * wraps it in a message tagged USER_RECOMMEND_BEHAVIOR and passes that to the injected
 * AliMqService for sending.
 */
package com.zennerix.localnews.msg.service.handler.recommend;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.mq.common.constant.AliMqMsgTagEnum;
import com.zennerix.localnews.mq.common.constant.UserRecommendEnum;
import com.zennerix.localnews.mq.common.model.dto.UserRecommendDTO;
import com.zennerix.localnews.msg.produce.AliMqService;
import com.zennerix.localnews.msg.service.annotation.UserRecommend;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * @description: 用户行为推荐
 */
@UserRecommend(UserRecommendEnum.USER_BEHAVIOR)
public class UserBehaviorRecommendHandler implements UserRecommendHandler {

    private static final Logger log=LoggerFactory.getLogger(UserBehaviorRecommendHandler.class);

    /**
     * Injected by Spring; without injection this stays null and handler fails with
     * NullPointerException.
     */
    @Autowired
    private AliMqService aliMqService;

    @Override
    public void handler(UserRecommendDTO userRecommendDTO) {
        // Written before the send, so the payload is on record even if the send throws.
        log.info("生产用户推荐信息行为数据:{}", JSON.toJSONString(userRecommendDTO));
        // The message is created and sent in one step, so no message object is kept between calls.
        aliMqService.send(aliMqService.createMessage(AliMqMsgTagEnum.USER_RECOMMEND_BEHAVIOR, userRecommendDTO));
    }
}
