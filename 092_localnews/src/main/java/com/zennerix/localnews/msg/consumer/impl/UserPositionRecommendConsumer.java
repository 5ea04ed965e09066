/*
 * Handles USER_RECOMMEND_POSITION messages by copying user id, latitude, longitude and current
 * area code from the decoded UserRecommendDTO into a RecommendNative from positionBuilder. The
 * result is sent to updateUserPosition. A normal return commits the message, while any Exception,
 * including a failed service call, is logged and returns ReconsumeLater for redelivery.
 */
package com.zennerix.localnews.msg.consumer.impl;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.zennerix.localnews.mq.common.constant.AliMqMsgTagEnum;
import com.zennerix.localnews.mq.common.model.dto.UserRecommendDTO;
import com.zennerix.localnews.msg.integration.UserRecommendIntegrationService;
import com.zennerix.localnews.msg.param.RecommendNative;
import com.zennerix.localnews.msg.utils.ThreadCatchHandler;
import com.gexin.fastjson.JSON;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserPositionRecommendConsumer extends AbstractNewsActionMessageConsumer{

    private static final Logger log = LoggerFactory.getLogger(UserPositionRecommendConsumer.class);
    
    @Autowired
    private UserRecommendIntegrationService userRecommendIntegrationService;
    
    @Override
    public boolean support(String tag) {
        //用户位置变化
        return AliMqMsgTagEnum.USER_RECOMMEND_POSITION.getTag().equals(tag);
    }
    
    @Override
    public Action consume(Message message, ConsumeContext consumeContext) {
        // Each call swaps the process-wide default uncaught-exception handler for a new
        // ThreadCatchHandler. Exceptions inside the try block below never reach it, because the
        // catch handles them.
        Thread.setDefaultUncaughtExceptionHandler(new ThreadCatchHandler());
        try {
            // This is null for a blank body. The builder chain then fails with
            // NullPointerException on getUserId, and the message is retried.
            UserRecommendDTO  userRecommendDTO = convertData(message);
            
            log.debug("消费用户位置推荐信息:{}",JSON.toJSONString(userRecommendDTO));
            
            // The attribute consumer also sets currentAreaCode, so both message kinds carry it.
            RecommendNative recommendNative =
                    RecommendNative.positionBuilder()
                    .userId(userRecommendDTO.getUserId())
                    .latitude(userRecommendDTO.getLatitude()) // 纬度
                    .longitude(userRecommendDTO.getLongitude())//经度
                    .currentAreaCode(userRecommendDTO.getCurrentAreaCode())//当前区域
                    .build();        
            userRecommendIntegrationService.updateUserPosition(recommendNative);
        }catch (Exception e) {
            log.error("消费用户位置推荐信息异常:",e);
            //抛出异常返回消息消费状态为重试消费
            return Action.ReconsumeLater;
        }
        log.info("消费用户位置推荐信息成功:{}",JSON.toJSONString(message));
        return Action.CommitMessage;
    }
    
}
