/*
 * Ranks the three weighted barrel handler classes 1 to 3 through a static map keyed by exact
 * class. Any other class, including a subclass of a listed handler, gets Ordered.LOWEST_PRECEDENCE
 * and so sorts last.
 */
package com.zennerix.localnews.user.service.handler;

import java.util.HashMap;
import java.util.Map;

import org.springframework.core.Ordered;

/**
 * Order of the weighted barrel handlers: preferred first, then default, then alternate.
 */
public final class HandlerOrder {

    private static final Map<Class<?>, Integer> ORDER = new HashMap<>();

    static {
        ORDER.put(WeightPreferredBarrelHandler.class, 1);
        ORDER.put(WeightDefaultBarrelHandler.class, 2);
        ORDER.put(WeightAlternateBarrelHandler.class, 3);
    }

    private HandlerOrder() {
    }

    public static int get(Class<?> clazz) {
        return ORDER.getOrDefault(clazz, Ordered.LOWEST_PRECEDENCE);
    }
}
