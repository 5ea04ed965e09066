/*
 * getCacheByAreaCode and setCacheByAreaCode share one key layout built by key(), so what a set
 * writes a later get reads back until expiry. filterCacheByAreaCode works on any list in memory
 * and never touches Redis. Entries live at most EXPIRE_SECONDS after their last write.
 */
package com.zennerix.localnews.base.service.impl;

import com.zennerix.localnews.base.service.AreaWhiteBlackService;
import com.zennerix.localnews.common.dto.BaseDTO;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * Area-scoped lists cached in Redis for a few minutes, under prefix and area code; and the
 * white/black filtering of such a list by the ids configured for the area.
 */
@Service
public class AreaWhiteBlackServiceImpl implements AreaWhiteBlackService {

    /**
     * 300 seconds, five minutes. It is passed on every set, so each write gives the entry a fresh
     * lifetime.
     */
    private static final long EXPIRE_SECONDS = 300L;

    private final RedisStringAdapter redisStringAdapter;

    public AreaWhiteBlackServiceImpl(RedisStringAdapter redisStringAdapter) {
        this.redisStringAdapter = redisStringAdapter;
    }

    /**
     * The cached list, or an empty list when nothing is cached.
     */
    @Override
    public <T extends BaseDTO> List<T> getCacheByAreaCode(String prefix, String separateCode, TypeReference<List<T>> typeReference) {
        List<T> cached = redisStringAdapter.get(key(prefix, separateCode), typeReference);
        // A missing key yields an empty list, which is immutable, so callers must copy it before
        // adding.
        return cached == null ? Collections.emptyList() : cached;
    }

    /**
     * Drops the entries whose id is black-listed for the area, unless the id is also white-listed.
     */
    @Override
    public <T extends BaseDTO> List<T> filterCacheByAreaCode(List<T> dataList, List<Long> whiteValueList, List<Long> blackValueList) {
        // With no black list, the very input list is returned, not a copy. A null dataList comes
        // back as null.
        if (dataList == null || blackValueList == null || blackValueList.isEmpty()) {
            return dataList;
        }
        // Example: black [1, 2], white [2], entries with ids 1, 2 and 3. Entry 1 is dropped, 2
        // survives through the white list, 3 is not black-listed, so the result is ids 2 and 3.
        return dataList.stream()
                .filter(d -> !blackValueList.contains(d.getId()) || (whiteValueList != null && whiteValueList.contains(d.getId())))
                .collect(Collectors.toList());
    }

    @Override
    public <T extends BaseDTO> void setCacheByAreaCode(String prefix, String separateCode, List<T> originList) {
        redisStringAdapter.set(key(prefix, separateCode), originList, EXPIRE_SECONDS);
    }

    private static KeyGenerator key(String prefix, String separateCode) {
        // Key parts are "base", "areaWhiteBlack", the prefix, then the area code. The same prefix
        // for two areas therefore gives two separate entries.
        return DefaultKeyGenerator.build("base", "areaWhiteBlack", prefix).appendKey(separateCode);
    }
}
