// Stand-in for the maker's framework class BusinessException: an unchecked failure of a business rule.
package com.zennerix.newidea.component.exceptions;

public class BusinessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BusinessException(String message) {
        super(message);
    }

    public BusinessException(String message, Throwable cause) {
        super(message, cause);
    }
}
