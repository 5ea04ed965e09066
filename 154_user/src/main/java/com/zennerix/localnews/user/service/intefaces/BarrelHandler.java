/*
 * Ordered handlers: support decides whether one applies, and handle returns a caller-typed result.
 */
package com.zennerix.localnews.user.service.intefaces;

import com.zennerix.newidea.component.vo.BaseParam;

import org.springframework.core.Ordered;

public interface BarrelHandler<T extends BaseParam> extends Ordered {
    <R> R handle(final T param);

    Boolean support(final T param);
}
