// Stand-in for the maker's framework class SyncCacheAgent: typed reads of one in-process cache with a loader.
package com.zennerix.newidea.component.sync.core;

import java.util.function.Function;

public class SyncCacheAgent<K, V> {

    private final LocalCache cache;
    private final Function<K, V> loader;

    SyncCacheAgent(LocalCache cache, Function<K, V> loader) {
        this.cache = cache;
        this.loader = loader;
    }

    /** The cached value for the key (by its text), loaded on a miss; null results are not kept. */
    @SuppressWarnings("unchecked")
    public V get(K key) {
        return (V) cache.get(String.valueOf(key), k -> loader.apply(key));
    }
}
