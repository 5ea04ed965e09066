// Stand-in for the maker's framework: one in-process cache (Guava) with its optional loader.
package com.zennerix.newidea.component.sync.core;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.zennerix.newidea.component.sync.key.CacheKey;

final class LocalCache {

    private final Cache<String, Object> cache;
    private volatile Function<String, ?> loader;

    LocalCache(CacheKey key) {
        this(key.maximumSize(), key.duration(), key.timeUnit(), key.expireAfterWrite());
    }

    LocalCache(long maximumSize, long duration, TimeUnit timeUnit, boolean expireAfterWrite) {
        CacheBuilder<Object, Object> builder = CacheBuilder.newBuilder().maximumSize(maximumSize);
        if (expireAfterWrite) {
            builder.expireAfterWrite(duration, timeUnit);
        } else {
            builder.expireAfterAccess(duration, timeUnit);
        }
        this.cache = builder.build();
    }

    void setLoader(Function<String, ?> loader) {
        this.loader = loader;
    }

    Function<String, ?> getLoader() {
        return loader;
    }

    /** The cached value, loaded (and kept unless null) on a miss. */
    Object get(String key, Function<String, ?> valueLoader) {
        Object value = cache.getIfPresent(key);
        if (value == null && valueLoader != null) {
            value = valueLoader.apply(key);
            if (value != null) {
                cache.put(key, value);
            }
        }
        return value;
    }

    void evict(String key) {
        cache.invalidate(key);
    }

    void clear() {
        cache.invalidateAll();
    }
}
