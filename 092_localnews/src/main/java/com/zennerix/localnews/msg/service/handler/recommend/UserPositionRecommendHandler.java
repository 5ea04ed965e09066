/*
 * Sends user-position recommendation data to the message queue. handler logs the DTO as JSON, then
 * sends a message built from it with the USER_RECOMMEND_POSITION tag through the injected
 * AliMqService.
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
 * @description: 用户推荐系统位置数据
 */
@UserRecommend(UserRecommendEnum.USER_POSITION)
public class UserPositionRecommendHandler implements UserRecommendHandler {

    private static final Logger log=LoggerFactory.getLogger(UserPositionRecommendHandler.class);

    /**
     * Set by Spring field injection; a handler built outside the container has a null service
     * here.
     */
    @Autowired
    private AliMqService aliMqService;

    @Override
    public void handler(UserRecommendDTO userRecommendDTO) {
        // Serializing the whole DTO to JSON here means every field of each position update is
        // written to the log.
        log.info("生产用户推荐信息位置数据:{}",JSON.toJSONString(userRecommendDTO));
        // The USER_RECOMMEND_POSITION tag is what separates these messages from the attribute and
        // behavior messages.
        aliMqService.send(aliMqService.createMessage(AliMqMsgTagEnum.USER_RECOMMEND_POSITION, userRecommendDTO));
    }
}
