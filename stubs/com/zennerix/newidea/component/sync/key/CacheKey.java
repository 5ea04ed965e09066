// Stand-in for the maker's framework: what a local cache key tells the cache holder (name and limits).
package com.zennerix.newidea.component.sync.key;

import java.util.concurrent.TimeUnit;

public interface CacheKey {

    /** Unique name of the cache. */
    String cacheName();

    long maximumSize();

    long duration();

    TimeUnit timeUnit();

    /** True: entries expire the duration after being written; false: after last being read. */
    boolean expireAfterWrite();
}
