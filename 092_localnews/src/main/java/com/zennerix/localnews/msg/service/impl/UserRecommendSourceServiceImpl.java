/*
 * Routes a user recommendation DTO to a handler chosen by its recommend type. When Spring supplies
 * the application context, each UserRecommendProcess bean whose class carries @UserRecommend is
 * registered under that annotation's tag. pushUserRecommendInfo then looks up the DTO's
 * recommendType in the same map and calls its handler. A type with no registered handler is
 * dropped without logging or error.
 */
package com.zennerix.localnews.msg.service.impl;

import com.zennerix.localnews.mq.common.model.dto.UserRecommendDTO;
import com.zennerix.localnews.msg.produce.UserRecommendSourceService;
import com.zennerix.localnews.msg.service.annotation.UserRecommend;
import com.zennerix.localnews.msg.service.handler.recommend.UserRecommendHandler;
import com.zennerix.localnews.msg.service.process.UserRecommendProcess;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import org.springframework.aop.support.AopUtils;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.stereotype.Service;

/**
 * 用户推荐信息来源服务
 *
 **/
@Service
public class UserRecommendSourceServiceImpl implements ApplicationContextAware, UserRecommendSourceService {
    /**
     * Keys are annotation tags; if two beans share a tag, the one registered later replaces the
     * earlier.
     */
    private Map<String, UserRecommendHandler> userRecommendHandlerMap = Maps.newHashMap();

    @Override
    public void pushUserRecommendInfo(UserRecommendDTO userRecommendDTO) {
        UserRecommendHandler userRecommendHandler = userRecommendHandlerMap.get(userRecommendDTO.getRecommendType());
        if (Objects.nonNull(userRecommendHandler)) {
            userRecommendHandler.handler(userRecommendDTO);
        }
    }

    @Override
    public void setApplicationContext(ApplicationContext ac) throws BeansException {
        Collection<UserRecommendProcess> recommendProcesses = ac.getBeansOfType(UserRecommendProcess.class).values();
        recommendProcesses.forEach(p -> {
            // The target class is read so that a proxied bean is matched by its own class rather
            // than by the proxy class.
            UserRecommend userRecommend = AnnotationUtils.getAnnotation(AopUtils.getTargetClass(p), UserRecommend.class);
            if (!Objects.isNull(userRecommend)) {
                // The cast requires every annotated process to also be a UserRecommendHandler;
                // otherwise context setup fails with a ClassCastException.
                userRecommendHandlerMap.put(userRecommend.value().getTag(), (UserRecommendHandler) p);
            }
        });
    }
}
