/*
 * Runs every WithdrawFilter bean in order against one shared WithdrawContext and stops at the
 * first one that does not pass. Filters can write into the context, so later filters and the
 * caller see what earlier ones set.
 */
package com.zennerix.localnews.payment.withdraw;

import com.zennerix.newidea.component.vo.Message;

import java.util.ArrayList;
import java.util.List;

import org.springframework.core.annotation.AnnotationAwareOrderComparator;
import org.springframework.stereotype.Component;

/**
 * 按 {@link FilterOrder} 的顺序执行提现过滤器，遇到第一个不通过的即返回其结果
 */
@Component
public class WithdrawFilterChain {

    private final List<WithdrawFilter> filters;

    public WithdrawFilterChain(List<WithdrawFilter> filters) {
        // Sorting a copy leaves the injected list unchanged; the order comes from Ordered, @Order
        // or @Priority.
        this.filters = new ArrayList<>(filters);
        AnnotationAwareOrderComparator.sort(this.filters);
    }

    public Message run(WithdrawContext context) {
        for (WithdrawFilter filter : filters) {
            Message message = filter.run(context);
            // A null result also stops the chain and is returned as null. With no filters at all,
            // the result is success.
            if (message == null || !message.isSuccess()) {
                return message;
            }
        }
        return Message.build(true);
    }
}
