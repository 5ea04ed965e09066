// Stand-in for the maker's framework: request mapping that chooses among handlers by @ApiVersion and the {version} path segment.
package com.zennerix.newidea.component.annotations;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.springframework.boot.autoconfigure.web.servlet.WebMvcRegistrations;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.web.servlet.mvc.condition.RequestCondition;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

@Configuration
public class ApiVersionMappingConfiguration {

    @Bean
    public WebMvcRegistrations apiVersionWebMvcRegistrations() {
        return new WebMvcRegistrations() {
            @Override
            public RequestMappingHandlerMapping getRequestMappingHandlerMapping() {
                return new ApiVersionHandlerMapping();
            }
        };
    }

    static class ApiVersionHandlerMapping extends RequestMappingHandlerMapping {
        /** Feign client interfaces carry @RequestMapping for the remote side; they are not local handlers. */
        @Override
        protected boolean isHandler(Class<?> beanType) {
            return super.isHandler(beanType)
                    && !AnnotatedElementUtils.hasAnnotation(beanType, FeignClient.class);
        }

        @Override
        protected RequestCondition<?> getCustomTypeCondition(Class<?> handlerType) {
            ApiVersion version = AnnotatedElementUtils.findMergedAnnotation(handlerType, ApiVersion.class);
            return version == null ? null : new ApiVersionCondition(version.value());
        }

        @Override
        protected RequestCondition<?> getCustomMethodCondition(Method method) {
            ApiVersion version = AnnotatedElementUtils.findMergedAnnotation(method, ApiVersion.class);
            return version == null ? null : new ApiVersionCondition(version.value());
        }
    }

    /** Matches a request whose first path segment is vN (or N) with N >= version; the highest version wins. */
    static class ApiVersionCondition implements RequestCondition<ApiVersionCondition> {

        private static final Pattern VERSION = Pattern.compile("^/?[vV]?(\\d{1,9})(/|$)");

        private final int version;

        ApiVersionCondition(int version) {
            this.version = version;
        }

        @Override
        public ApiVersionCondition combine(ApiVersionCondition other) {
            // the method's version overrides the controller's
            return new ApiVersionCondition(other.version);
        }

        @Override
        public ApiVersionCondition getMatchingCondition(HttpServletRequest request) {
            String path = request.getRequestURI().substring(request.getContextPath().length());
            Matcher matcher = VERSION.matcher(path);
            if (!matcher.find()) {
                return null;
            }
            return Integer.parseInt(matcher.group(1)) >= version ? this : null;
        }

        @Override
        public int compareTo(ApiVersionCondition other, HttpServletRequest request) {
            return Integer.compare(other.version, version);
        }
    }
}
