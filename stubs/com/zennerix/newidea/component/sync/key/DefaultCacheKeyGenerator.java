// Stand-in for the maker's framework class DefaultCacheKeyGenerator: names a local cache namespace:name (10000 entries, 1 minute after write).
package com.zennerix.newidea.component.sync.key;

import java.util.concurrent.TimeUnit;

public class DefaultCacheKeyGenerator implements CacheKey {

    private final String namespace;
    private final String name;

    private DefaultCacheKeyGenerator(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public static DefaultCacheKeyGenerator build(String namespace, String name) {
        return new DefaultCacheKeyGenerator(namespace, name);
    }

    @Override
    public String cacheName() {
        return namespace + ":" + name;
    }

    @Override
    public long maximumSize() {
        return 10000L;
    }

    @Override
    public long duration() {
        return 1L;
    }

    @Override
    public TimeUnit timeUnit() {
        return TimeUnit.MINUTES;
    }

    @Override
    public boolean expireAfterWrite() {
        return true;
    }

    @Override
    public String toString() {
        return cacheName();
    }
}
