// Stand-in for the maker's framework annotation ApiVersion: API version of a handler (or controller) whose path starts with {version} (v1, v2...).
package com.zennerix.newidea.component.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A request for path version vN is served by the handler with the highest @ApiVersion not above N
 * (see ApiVersionMappingConfiguration).
 */
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ApiVersion {

    int value();
}
