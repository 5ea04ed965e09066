// Stand-in for the maker's framework interface IFilter: one step of a filter chain working on a context.
package com.zennerix.newidea.component.filter;

import org.springframework.core.Ordered;

public interface IFilter<T> extends Ordered {

    void doFilter(T context);

    /** Position in the chain, lower first. */
    @Override
    default int getOrder() {
        return 0;
    }

    /** False: in a parallel run this filter runs alone, after the parallel batch. */
    default boolean supportParallel() {
        return true;
    }
}
