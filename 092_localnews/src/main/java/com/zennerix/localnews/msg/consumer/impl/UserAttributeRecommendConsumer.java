/*
 * Handles USER_RECOMMEND_ATTRIBUTE messages. The body is converted to a UserRecommendDTO, its
 * profile fields are copied into a RecommendNative built with attributeBuilder, and the result
 * goes to UserRecommendIntegrationService.updateUserAttribute. Success commits the message; any
 * Throwable, not only Exception, is logged and answered with ReconsumeLater. Logging uses the
 * com.gexin fastjson JSON, while the base class parses with com.alibaba fastjson.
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
public class UserAttributeRecommendConsumer extends AbstractNewsActionMessageConsumer{

    private static final Logger log = LoggerFactory.getLogger(UserAttributeRecommendConsumer.class);
    
    @Autowired
    private UserRecommendIntegrationService userRecommendIntegrationService;
    
    @Override
    public boolean support(String tag) {
        //用户属性变化
        return AliMqMsgTagEnum.USER_RECOMMEND_ATTRIBUTE.getTag().equals(tag);
    }
    
    @Override
    public Action consume(Message message, ConsumeContext consumeContext) {
        // Thread.setDefaultUncaughtExceptionHandler is process-wide. Each message therefore
        // re-installs a new ThreadCatchHandler as the default for every thread that lacks its own
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(new ThreadCatchHandler());
        try {
            // A blank body makes convertData return null. The first getter below then throws
            // NullPointerException, and the catch returns ReconsumeLater.
            UserRecommendDTO userRecommendDTO = convertData(message);
            
            log.info("消费用户属性推荐信息:{}",JSON.toJSONString(userRecommendDTO));
            RecommendNative recommendNative =
                    RecommendNative.attributeBuilder()
                    .userId(userRecommendDTO.getUserId())
                    .birth(userRecommendDTO.getBirth())
                    .sex(userRecommendDTO.getSex())
                    .hometownCode(userRecommendDTO.getHometownCode()) // 籍贯
                    .locationCode(userRecommendDTO.getLocationCode()) //居住地区
                    .infoCompletePercent(userRecommendDTO.getInfoCompletePercent())//信息完善程度
                    .jobCategory(userRecommendDTO.getJobCategory())//工作范畴
                    .currentAreaCode(userRecommendDTO.getCurrentAreaCode())//当前区域
                    .build();   
            
            userRecommendIntegrationService.updateUserAttribute(recommendNative);
        } catch (Throwable e) {
            log.error("消费用户属性推荐信息异常:",e);
            //抛出异常返回消息消费状态为重试消费
            return Action.ReconsumeLater;
        }
        log.info("消费用户属性推荐信息成功:{}",JSON.toJSONString(message));
        return Action.CommitMessage;
    }
    
}
