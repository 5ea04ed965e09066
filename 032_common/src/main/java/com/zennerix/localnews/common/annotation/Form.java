/*
 * Runtime-retained marker for method parameters, with one optional string value that defaults to
 * empty.
 */
package com.zennerix.localnews.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求参数校验注解--参数
 *
 */
@Target(value = ElementType.PARAMETER)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Form {
    String value() default "";
}
