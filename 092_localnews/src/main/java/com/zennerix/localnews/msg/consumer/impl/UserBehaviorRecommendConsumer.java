/*
 * Handles USER_RECOMMEND_BEHAVIOR messages. The body becomes a UserRecommendDTO, and its user id
 * plus last post, login, comment, note and chat times are copied into a RecommendNative from
 * behaviorBuilder and passed to updateUserBehavior. Any Exception leads to ReconsumeLater and a
 * normal return leads to CommitMessage; an Error is not caught here. Unlike the attribute and
 * position consumers, this one uses com.alibaba fastjson for log output.
 */
package com.zennerix.localnews.msg.consumer.impl;

import com.alibaba.fastjson.JSON;
import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.zennerix.localnews.mq.common.constant.AliMqMsgTagEnum;
import com.zennerix.localnews.mq.common.model.dto.UserRecommendDTO;
import com.zennerix.localnews.msg.integration.UserRecommendIntegrationService;
import com.zennerix.localnews.msg.param.RecommendNative;
import com.zennerix.localnews.msg.utils.ThreadCatchHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserBehaviorRecommendConsumer extends AbstractNewsActionMessageConsumer{

    private static final Logger log = LoggerFactory.getLogger(UserBehaviorRecommendConsumer.class);
    
    @Autowired
    private UserRecommendIntegrationService userRecommendIntegrationService;
    
    @Override
    public boolean support(String tag) {
        //用户行为变化
        return AliMqMsgTagEnum.USER_RECOMMEND_BEHAVIOR.getTag().equals(tag);
    }
    
    @Override
    public Action consume(Message message, ConsumeContext consumeContext) {
        // Replaces the JVM-wide default uncaught-exception handler with a fresh ThreadCatchHandler
        // on every message, which affects all threads without their own handler.
        Thread.setDefaultUncaughtExceptionHandler(new ThreadCatchHandler());
        try {
            // A blank body gives null here. The getUserId call below then throws
            // NullPointerException, which the catch answers with ReconsumeLater.
            UserRecommendDTO userRecommendDTO = convertData(message);
            
            log.debug("消费用户行为推荐信息:{}",JSON.toJSONString(userRecommendDTO));
            
            RecommendNative recommendNative =
                    RecommendNative.behaviorBuilder()
                    .userId(userRecommendDTO.getUserId())
                    .lastPostTime(userRecommendDTO.getLastPostTime()) // 最后发帖日期
                    .lastLoginTime(userRecommendDTO.getLastLoginTime())//最后登陆时间
                    .lastCommentTime(userRecommendDTO.getLastCommentTime())//最后评论新闻时间
                    .lastNoteTime(userRecommendDTO.getLastNoteTime())//最后留言时间
                    .lastChatTime(userRecommendDTO.getLastChatTime())//最后聊天时间
                    .build();   
            
            userRecommendIntegrationService.updateUserBehavior(recommendNative);
        }catch (Exception e) {
            log.error("消费用户行为推荐信息异常:",e);
            //抛出异常返回消息消费状态为重试消费
            return Action.ReconsumeLater;
        }
        // The success log serializes the whole Message, not the DTO, at info level.
        log.info("消费用户行为推荐信息成功:{}",JSON.toJSONString(message));
        return Action.CommitMessage;
    }
    
}
