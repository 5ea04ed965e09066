// Stand-in for the maker's framework class AbstractOnceXxlJob: a job run once per submitted parameter (see OnceJobExecutor).
package com.zennerix.newidea.component.schedule;

public abstract class AbstractOnceXxlJob<T> {

    protected abstract void executeLogic(T param);

    protected abstract Class<?> paramClass();

    protected abstract String description();

    public abstract String author();

    /** Runs the job with the parameter converted to paramClass(). */
    @SuppressWarnings("unchecked")
    public void execute(Object param) {
        executeLogic((T) ParamConverter.convert(param, paramClass()));
    }
}
