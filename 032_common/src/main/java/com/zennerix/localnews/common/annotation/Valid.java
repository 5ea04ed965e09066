package com.zennerix.localnews.common.annotation;

import com.zennerix.localnews.common.util.DefaultMatcher;
import com.zennerix.localnews.common.util.Matcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 参数验证注解
 */
@Target(value = {ElementType.FIELD})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Valid{
    /**
     * 参数名称（中文表示）
     */
    String name() default "";
    /**
     * 校验正则表达式
     */
    String[] pattern() default {};
    /**
     * 最小值/最小长度
     */
    double minimum() default Double.MIN_VALUE;
    /**
     * 最大值/最大长度
     */
    double maximum() default Double.MAX_VALUE;
    /**
     * 自定义匹配器
     */
    Class<? extends Matcher> matcher() default DefaultMatcher.class;
    /**
     * 匹配类型单个/全部
     */
    boolean both() default true;
}
