/*
 * Spring injects every IHotPostCashFilter bean as the list, and the list order sets which check
 * runs first. Later filters are skipped once one fails, so a filter may rely on earlier ones
 * having passed.
 */
package com.zennerix.localnews.news.hotpost.filter.chain;

import java.util.List;

import com.zennerix.localnews.news.hotpost.filter.IHotPostCashFilter;
import com.zennerix.localnews.news.hotpost.filter.context.HotPostShareContext;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.stereotype.Component;

/**
 * Runs every hot-post cash filter in turn; the first failing one decides.
 */
@Component
public class HotPostCashFilterChain {

    private final List<IHotPostCashFilter> filters;

    public HotPostCashFilterChain(List<IHotPostCashFilter> filters) {
        this.filters = filters;
    }

    public Message handle(HotPostShareContext shareContext) {
        for (IHotPostCashFilter filter : filters) {
            Message result = filter.handle(shareContext);
            if (!result.isSuccess()) {
                return result;
            }
        }
        // An empty filter list also yields success.
        return Message.build(true);
    }
}
