// Stand-in for the maker's framework annotation StrategyBean: marks a Spring bean as a strategy of the named group(s).
package com.zennerix.newidea.component.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;
import org.springframework.stereotype.Component;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface StrategyBean {

    /** Groups the strategy belongs to. */
    String[] group();

    /** Bean name (optional). */
    @AliasFor(annotation = Component.class)
    String value() default "";
}
