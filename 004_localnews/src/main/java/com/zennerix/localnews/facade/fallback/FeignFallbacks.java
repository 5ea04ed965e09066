/*
 * Builds a JDK dynamic proxy for a Feign client interface, so one helper serves every fallback
 * factory. type must be an interface, which Proxy requires. Object methods are answered locally
 * without logging. Every other call logs the stored cause and returns a default, so a client that
 * returns ResponseEntity gets null, not an empty entity.
 */
package com.zennerix.localnews.facade.fallback;

import java.lang.reflect.Proxy;

import org.slf4j.Logger;

/**
 * Fallback of a feign client whose remote call failed: every method logs the cause and answers
 * null (false or zero for primitive results).
 */
public final class FeignFallbacks {

    private FeignFallbacks() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T of(Class<T> type, Throwable cause, Logger log) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Proxy sends only equals, hashCode and toString from Object to the handler, so the
            // default branch is toString.
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        // Equality is by reference, which matches identityHashCode below.
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return type.getSimpleName() + " fallback";
                }
            }
            // Passing cause as the last argument makes SLF4J log its stack trace, in addition to
            // the message placeholder.
            log.error("{}.{} failed: {}", type.getSimpleName(), method.getName(), cause.getMessage(), cause);
            Class<?> r = method.getReturnType();
            // boolean is checked first because it cannot be returned as the number 0.
            if (r == boolean.class) {
                return false;
            }
            if (r.isPrimitive() && r != void.class) {
                return r == char.class ? (Object) '\0' : (Object) 0;
            }
            return null;
        });
    }
}
