/*
 * Sends user-attribute recommendation data to the message queue. handler logs the DTO as JSON,
 * then builds a message tagged USER_RECOMMEND_ATTRIBUTE and sends it through the injected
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
 * @description: 用户推荐系统属性数据
 */
@UserRecommend(UserRecommendEnum.USER_ATTRIBUTE)
public class UserAttributeRecommendHandler implements UserRecommendHandler {

    private static final Logger log=LoggerFactory.getLogger(UserAttributeRecommendHandler.class);

    /**
     * Filled by Spring field injection; an instance made with new leaves this null, and handler
     * then throws NullPointerException.
     */
    @Autowired
    private AliMqService aliMqService;

    @Override
    public void handler(UserRecommendDTO userRecommendDTO) {
        // Logged before sending, so the entry appears even when building or sending the message
        // fails.
        log.info("生产用户推荐信息属性数据:{}",JSON.toJSONString(userRecommendDTO));
        // The tag is the only difference from the behavior and position handlers, which send the
        // same DTO type.
        aliMqService.send(aliMqService.createMessage(AliMqMsgTagEnum.USER_RECOMMEND_ATTRIBUTE, userRecommendDTO));
    }
}
