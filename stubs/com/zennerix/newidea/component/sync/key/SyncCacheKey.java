// Stand-in for the maker's framework class SyncCacheKey: names a local cache and fixes its size and expiry.
package com.zennerix.newidea.component.sync.key;

import java.util.concurrent.TimeUnit;

public class SyncCacheKey implements CacheKey {

    private final String namespace;
    private final String name;
    private final long maximumSize;
    private final long duration;
    private final TimeUnit timeUnit;
    private final boolean expireAfterWrite;

    private SyncCacheKey(Builder builder) {
        this.namespace = builder.namespace;
        this.name = builder.name;
        this.maximumSize = builder.maximumSize;
        this.duration = builder.duration;
        this.timeUnit = builder.timeUnit;
        this.expireAfterWrite = builder.expireAfterWrite;
    }

    public static Builder builder(String namespace, String name) {
        return new Builder(namespace, name);
    }

    @Override
    public String cacheName() {
        return namespace + ":" + name;
    }

    @Override
    public long maximumSize() {
        return maximumSize;
    }

    @Override
    public long duration() {
        return duration;
    }

    @Override
    public TimeUnit timeUnit() {
        return timeUnit;
    }

    @Override
    public boolean expireAfterWrite() {
        return expireAfterWrite;
    }

    @Override
    public String toString() {
        return cacheName();
    }

    /** Defaults: 1000 entries, 1 minute after write. */
    public static class Builder {
        private final String namespace;
        private final String name;
        private long maximumSize = 1000L;
        private long duration = 1L;
        private TimeUnit timeUnit = TimeUnit.MINUTES;
        private boolean expireAfterWrite = true;

        private Builder(String namespace, String name) {
            this.namespace = namespace;
            this.name = name;
        }

        public Builder maximumSize(long maximumSize) {
            this.maximumSize = maximumSize;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder timeUnit(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
            return this;
        }

        public Builder expiredAfterWrite() {
            this.expireAfterWrite = true;
            return this;
        }

        public SyncCacheKey build() {
            return new SyncCacheKey(this);
        }
    }
}
