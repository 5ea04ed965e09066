/*
 * Marker annotation for classes, kept at runtime and carrying AdvertTypeEnum values; its
 * @Component meta-annotation lets Spring register annotated classes as beans.
 */
package com.zennerix.localnews.thirdparty.advert.annotation;

import com.zennerix.localnews.thirdparty.constant.AdvertTypeEnum;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Target(value = {ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface AdverFilter {
    // Empty by default, so a bare use carries no advert types.
    AdvertTypeEnum[] value() default {};
}
