// Stand-in for the maker's framework class RedisListAdapter: Redis lists over Spring Data Redis.
package com.zennerix.newidea.component.redis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.stereotype.Component;

import com.fasterxml.jackson.core.type.TypeReference;

@Component
public class RedisListAdapter extends RedisAdapterSupport {

    public Long leftPush(KeyGenerator key, Object... values) {
        if (values == null || values.length == 0) {
            return size(key);
        }
        return redisTemplate.opsForList().leftPushAll(key(key), Arrays.asList(encodeAll(values)));
    }

    /** Pushes each element of the collection. */
    public Long leftPush(KeyGenerator key, Collection<?> values) {
        return leftPush(key, flatten(values));
    }

    public Long rightPush(KeyGenerator key, Object... values) {
        if (values == null || values.length == 0) {
            return size(key);
        }
        return redisTemplate.opsForList().rightPushAll(key(key), Arrays.asList(encodeAll(values)));
    }

    /** Pushes each element of the collection. */
    public Long rightPush(KeyGenerator key, Collection<?> values) {
        return rightPush(key, flatten(values));
    }

    public <T> T leftPop(KeyGenerator key, Class<T> type) {
        return decode(redisTemplate.opsForList().leftPop(key(key)), type);
    }

    public <T> T rightPop(KeyGenerator key, Class<T> type) {
        return decode(redisTemplate.opsForList().rightPop(key(key)), type);
    }

    /** Waits up to the timeout for an element; null when none came. */
    public <T> T blockRightPop(KeyGenerator key, Class<T> type, long timeout, TimeUnit unit) {
        return decode(redisTemplate.opsForList().rightPop(key(key), timeout, unit), type);
    }

    /** The elements from the left up to index (inclusive; -1 = to the end). */
    public <T> List<T> leftIndex(KeyGenerator key, long index, Class<T> type) {
        return decodeAll(redisTemplate.opsForList().range(key(key), 0, index), type);
    }

    /** The elements from the left up to index (inclusive; -1 = to the end). */
    public <T> List<T> leftIndex(KeyGenerator key, long index, TypeReference<T> typeReference) {
        List<T> result = new ArrayList<>();
        List<String> raws = redisTemplate.opsForList().range(key(key), 0, index);
        if (raws != null) {
            raws.forEach(raw -> result.add(decode(raw, typeReference)));
        }
        return result;
    }

    public <T> List<T> range(KeyGenerator key, long start, long end, Class<T> type) {
        return decodeAll(redisTemplate.opsForList().range(key(key), start, end), type);
    }

    /** Keeps only the elements from start to end (inclusive). */
    public void leftTrim(KeyGenerator key, long start, long end) {
        redisTemplate.opsForList().trim(key(key), start, end);
    }

    public Long size(KeyGenerator key) {
        return redisTemplate.opsForList().size(key(key));
    }
}
