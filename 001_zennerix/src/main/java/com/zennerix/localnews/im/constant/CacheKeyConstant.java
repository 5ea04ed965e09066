/*
 * Defines one shared SyncCacheKey whose cache holds at most 200 entries, each expiring one hour
 * after it is written.
 */
package com.zennerix.localnews.im.constant;

import com.zennerix.newidea.component.sync.key.SyncCacheKey;

import java.util.concurrent.TimeUnit;

public class CacheKeyConstant {
    public static SyncCacheKey IM_GROUP_HEAD_IMG = SyncCacheKey.builder("", "")
            .maximumSize(200).duration(1).timeUnit(TimeUnit.HOURS).expiredAfterWrite().build();
}
