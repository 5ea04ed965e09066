// Stand-in for the maker's framework class AbstractTaskCallback: the work a scheduled task does, given its callback parameter.
package com.zennerix.newidea.component.schedule.task;

import org.springframework.core.GenericTypeResolver;

import com.xxl.job.core.biz.model.ReturnT;
import com.zennerix.newidea.component.schedule.ParamConverter;

public abstract class AbstractTaskCallback<T> {

    protected abstract ReturnT<String> service(T param);

    /** Runs the callback; the parameter is converted (through JSON) to the declared type when needed. */
    @SuppressWarnings("unchecked")
    public ReturnT<String> callback(Object param) {
        Class<?> type = GenericTypeResolver.resolveTypeArgument(getClass(), AbstractTaskCallback.class);
        return service((T) ParamConverter.convert(param, type));
    }
}
