// Stand-in for the maker's framework class RedisZSetAdapter: Redis sorted sets over Spring Data Redis.
package com.zennerix.newidea.component.redis;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.springframework.data.redis.core.DefaultTypedTuple;
import org.springframework.data.redis.core.ZSetOperations;
import org.springframework.stereotype.Component;

@Component
public class RedisZSetAdapter extends RedisAdapterSupport {

    public Boolean add(KeyGenerator key, Object value, double score) {
        return redisTemplate.opsForZSet().add(key(key), encode(value), score);
    }

    /** Adds each (value, score) tuple; returns how many members were new. */
    @SuppressWarnings("rawtypes")
    public Long add(KeyGenerator key, Collection<? extends ZSetOperations.TypedTuple> tuples) {
        if (tuples == null || tuples.isEmpty()) {
            return 0L;
        }
        Set<ZSetOperations.TypedTuple<String>> encoded = new LinkedHashSet<>();
        for (ZSetOperations.TypedTuple tuple : tuples) {
            encoded.add(new DefaultTypedTuple<>(encode(tuple.getValue()), tuple.getScore()));
        }
        return redisTemplate.opsForZSet().add(key(key), encoded);
    }

    /** Members ranked start..end (inclusive), highest score first when desc. */
    public <T> Set<T> range(KeyGenerator key, long start, long end, boolean desc, Class<T> type) {
        Set<String> raws = desc ? redisTemplate.opsForZSet().reverseRange(key(key), start, end)
                : redisTemplate.opsForZSet().range(key(key), start, end);
        return new LinkedHashSet<>(decodeAll(raws, type));
    }

    public Long remove(KeyGenerator key, Object... values) {
        if (values == null || values.length == 0) {
            return 0L;
        }
        return redisTemplate.opsForZSet().remove(key(key), (Object[]) encodeAll(values));
    }

    /** Rank counted from the highest score (0 = top); null when not a member. */
    public Long reverseRank(KeyGenerator key, Object value) {
        return redisTemplate.opsForZSet().reverseRank(key(key), encode(value));
    }

    public Double score(KeyGenerator key, Object value) {
        return redisTemplate.opsForZSet().score(key(key), encode(value));
    }
}
