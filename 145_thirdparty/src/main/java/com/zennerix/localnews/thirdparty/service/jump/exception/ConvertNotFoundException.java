/*
 * Unchecked exception that carries only a message, so callers need neither declare nor catch it.
 */
package com.zennerix.localnews.thirdparty.service.jump.exception;

public class ConvertNotFoundException extends RuntimeException {
    public ConvertNotFoundException(String message) {
        super(message);
    }
}
