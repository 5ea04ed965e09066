/*
 * Marks a red-packet cache class with the parameter type it loads by and the red-packet actions
 * that should clear it; the @Component meta-annotation makes each annotated class a Spring bean.
 */
package com.zennerix.localnews.im.service.impl.redpacket.cache.annotation;

import com.zennerix.localnews.im.en.RedPacketAction;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface RedPacketCacheAnno {

    /**
     * 缓存参数
     */
    Class<?> param();

    /**
     * 触发缓存清除的操作
     */
    RedPacketAction[] actions() default {};

}
