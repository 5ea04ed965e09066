// Stand-in for the maker's framework interface IReturnedStrategy: a strategy that says whether it fits a context and computes a result.
package com.zennerix.newidea.component.strategy;

public interface IReturnedStrategy<R, C> {

    boolean match(C context);

    R execute(C context);
}
