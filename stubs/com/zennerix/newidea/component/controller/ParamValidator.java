// Stand-in for the maker's framework: request parameter checks of BaseController (combo() collects, direct() fails at once).
package com.zennerix.newidea.component.controller;

import java.util.HashMap;

import org.springframework.validation.BindException;
import org.springframework.validation.FieldError;
import org.springframework.validation.MapBindingResult;

public class ParamValidator {

    private final boolean failFast;
    private final MapBindingResult result = new MapBindingResult(new HashMap<>(), "param");
    private String name;
    private Object value;

    ParamValidator(boolean failFast) {
        this.failFast = failFast;
    }

    /** The parameter the following checks apply to. */
    public ParamValidator prop(String name, Object value) {
        this.name = name;
        this.value = value;
        return this;
    }

    /** Fails when the value is null or blank text. */
    public ParamValidator notBlank(String message) throws BindException {
        boolean blank = value == null || (value instanceof CharSequence && value.toString().trim().isEmpty());
        return check(!blank, message);
    }

    /** Fails when text is longer than max characters or a number is above max (null passes). */
    public ParamValidator max(long max, String message) throws BindException {
        boolean ok = true;
        if (value instanceof CharSequence) {
            ok = ((CharSequence) value).length() <= max;
        } else if (value instanceof Number) {
            ok = ((Number) value).doubleValue() <= max;
        }
        return check(ok, message);
    }

    /** Throws the collected failures, if any. */
    public void valid() throws BindException {
        if (result.hasErrors()) {
            throw new BindException(result);
        }
    }

    private ParamValidator check(boolean ok, String message) throws BindException {
        if (!ok) {
            result.addError(new FieldError("param", name, value, false, null, null, message));
            if (failFast) {
                valid();
            }
        }
        return this;
    }
}
