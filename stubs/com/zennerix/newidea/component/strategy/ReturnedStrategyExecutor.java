// Stand-in for the maker's framework class ReturnedStrategyExecutor: runs the first @StrategyBean strategy of a group that matches the context.
package com.zennerix.newidea.component.strategy;

import java.util.Arrays;
import java.util.Comparator;

import org.springframework.context.ApplicationContext;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

import com.zennerix.newidea.component.annotations.StrategyBean;

@Component
public class ReturnedStrategyExecutor {

    private final ApplicationContext applicationContext;

    public ReturnedStrategyExecutor(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** The result of the first matching strategy (Ordered ones by order); null when none matches. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public <R> R execute(String group, Object context) {
        return (R) applicationContext.getBeansOfType(IReturnedStrategy.class).values().stream()
                .filter(s -> {
                    StrategyBean annotation = AnnotatedElementUtils.findMergedAnnotation(ClassUtils.getUserClass(s), StrategyBean.class);
                    return annotation != null && Arrays.asList(annotation.group()).contains(group);
                })
                .sorted(Comparator.comparingInt(s -> s instanceof Ordered ? ((Ordered) s).getOrder() : 0))
                .filter(s -> s.match(context))
                .findFirst()
                .map(s -> s.execute(context))
                .orElse(null);
    }
}
