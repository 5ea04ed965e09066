/*
 * Replaces Spring's common-annotation post-processor with a subclass that changes how @Resource is
 * looked up. Registering the bean under COMMON_ANNOTATION_PROCESSOR_BEAN_NAME puts it in place of
 * the default processor. The factory method is static so the processor can be built before this
 * configuration class is instantiated.
 */
package com.zennerix.localnews.config;

import java.lang.reflect.AnnotatedElement;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.annotation.AnnotationConfigUtils;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.CommonAnnotationBeanPostProcessor;
import org.springframework.context.annotation.Configuration;

/**
 * The parts of this program were separate services, so one default bean name (a field name under
 * {@code @Resource}) can stand for beans of different types here. A {@code @Resource} without an explicit
 * name whose field name belongs to a bean of another type is resolved by its type instead.
 */
@Configuration
public class ResourceInjectionConfiguration {

    @Bean(name = AnnotationConfigUtils.COMMON_ANNOTATION_PROCESSOR_BEAN_NAME)
    public static CommonAnnotationBeanPostProcessor commonAnnotationProcessor(ConfigurableListableBeanFactory beanFactory) {
        return new CommonAnnotationBeanPostProcessor() {
            @Override
            protected Object getResource(LookupElement element, String requestingBeanName) {
                // The member can be a field or a setter method; both implement AnnotatedElement,
                // so one getAnnotation call covers both.
                Resource resource = ((AnnotatedElement) element.getMember()).getAnnotation(Resource.class);
                // A member without @Resource, such as one handled for another annotation this
                // processor supports, is treated like one with a default name.
                boolean defaultName = resource == null || resource.name().isEmpty();
                // Example: a field named userService of type UserService, where a bean named
                // userService exists but is of another type, is resolved by type; a bean of the
                // right type under that name still goes through the normal name lookup.
                if (defaultName && beanFactory.containsBean(element.getName())
                        && !beanFactory.isTypeMatch(element.getName(), element.getLookupType())) {
                    // Resolution by the dependency descriptor picks the bean by the field's or
                    // parameter's type and ignores the default name.
                    return beanFactory.resolveDependency(element.getDependencyDescriptor(), requestingBeanName);
                }
                return super.getResource(element, requestingBeanName);
            }
        };
    }
}
