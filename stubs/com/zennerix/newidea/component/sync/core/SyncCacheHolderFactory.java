// Stand-in for the maker's framework class SyncCacheHolderFactory: the in-process caches, one per cache key name.
package com.zennerix.newidea.component.sync.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import com.zennerix.newidea.component.sync.key.CacheKey;

public class SyncCacheHolderFactory {

    private static final Map<String, LocalCache> CACHES = new ConcurrentHashMap<>();

    /** An agent reading the key's cache, loading misses with the loader. */
    public static <K, V> SyncCacheAgent<K, V> build(CacheKey key, Function<K, V> loader) {
        return new SyncCacheAgent<>(cache(key), loader);
    }

    static LocalCache cache(CacheKey key) {
        return CACHES.computeIfAbsent(key.cacheName(), name -> new LocalCache(key));
    }

    /** Replaces the key's cache by one of the given size and expiry (after write). */
    static LocalCache configure(CacheKey key, long maximumSize, java.util.concurrent.TimeUnit timeUnit, long duration) {
        LocalCache cache = new LocalCache(maximumSize, duration, timeUnit, true);
        CACHES.put(key.cacheName(), cache);
        return cache;
    }

    static LocalCache existing(String cacheName) {
        return CACHES.get(cacheName);
    }
}
