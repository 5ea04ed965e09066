// Stand-in for the maker's framework interface IRule: one check of a rule group; false stops the group.
package com.zennerix.newidea.component.rule;

import org.springframework.core.Ordered;

public interface IRule<T> extends Ordered {

    boolean apply(T context);

    /** Position in the group, lower first. */
    @Override
    default int getOrder() {
        return 0;
    }
}
