package com.zennerix.localnews.user.service.barrels;

import com.zennerix.localnews.user.service.intefaces.BarrelHandler;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 本地人桶支持的Agent控制器
 *
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface BarrelSupport {
    /**
     * 支持的Agent列表
     *
     * @return Agent列表
     */
    Class<? extends BarrelHandler>[] value();
}
