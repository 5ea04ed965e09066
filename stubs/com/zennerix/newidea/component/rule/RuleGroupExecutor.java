// Stand-in for the maker's framework class RuleGroupExecutor: applies the @RuleBean rules of a group in getOrder() order.
package com.zennerix.newidea.component.rule;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.context.ApplicationContext;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

import com.zennerix.newidea.component.annotations.RuleBean;

@Component
public class RuleGroupExecutor {

    private final ApplicationContext applicationContext;

    public RuleGroupExecutor(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** True when every rule of the group passes; stops at the first that fails. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public boolean apply(String group, Object context) {
        for (IRule rule : rules(group)) {
            if (!rule.apply(context)) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("rawtypes")
    private List<IRule> rules(String group) {
        return applicationContext.getBeansOfType(IRule.class).values().stream()
                .filter(rule -> {
                    RuleBean annotation = AnnotatedElementUtils.findMergedAnnotation(ClassUtils.getUserClass(rule), RuleBean.class);
                    return annotation != null && Arrays.asList(annotation.group()).contains(group);
                })
                .sorted(Comparator.comparingInt(IRule::getOrder))
                .collect(Collectors.toList());
    }
}
