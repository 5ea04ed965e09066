package com.zennerix.localnews.msg.service.annotation;

import com.zennerix.localnews.mq.common.constant.UserRecommendEnum;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * 推荐基础注解
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface UserRecommend {
    /**
     * 用户对应的事件
     */
    UserRecommendEnum value();
}
