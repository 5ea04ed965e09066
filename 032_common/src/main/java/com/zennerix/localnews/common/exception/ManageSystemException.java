/*
 * Unchecked exception whose constructors hand message and cause straight to RuntimeException, so
 * callers need not declare it.
 */
package com.zennerix.localnews.common.exception;

public class ManageSystemException extends RuntimeException {

    public ManageSystemException() {
        super();
    }

    public ManageSystemException(String message) {
        super(message);
    }

    public ManageSystemException(String message, Throwable cause) {
        super(message, cause);
    }
}
