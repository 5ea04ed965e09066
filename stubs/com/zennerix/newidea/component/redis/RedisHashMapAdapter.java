// Stand-in for the maker's framework class RedisHashMapAdapter: Redis hashes over Spring Data Redis.
package com.zennerix.newidea.component.redis;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.data.redis.core.HashOperations;
import org.springframework.stereotype.Component;

import com.fasterxml.jackson.core.type.TypeReference;

@Component
public class RedisHashMapAdapter extends RedisAdapterSupport {

    private HashOperations<String, String, String> ops() {
        return redisTemplate.opsForHash();
    }

    public void put(KeyGenerator key, String field, Object value) {
        ops().put(key(key), field, encode(value));
    }

    public void putAll(KeyGenerator key, Map<?, ?> values) {
        if (values == null || values.isEmpty()) {
            return;
        }
        Map<String, String> encoded = new HashMap<>();
        values.forEach((k, v) -> encoded.put(String.valueOf(k), encode(v)));
        ops().putAll(key(key), encoded);
    }

    public <T> T get(KeyGenerator key, String field, Class<T> type) {
        return decode(ops().get(key(key), field), type);
    }

    public <T> T get(KeyGenerator key, String field, TypeReference<T> typeReference) {
        return decode(ops().get(key(key), field), typeReference);
    }

    /** The field as a number; 0 when absent, like RedisStringAdapter.getLong. */
    public Long getLong(KeyGenerator key, String field) {
        Long value = get(key, field, Long.class);
        return value == null ? 0L : value;
    }

    public <T> List<T> multiGet(KeyGenerator key, Collection<?> fields, Class<T> type) {
        List<String> names = new ArrayList<>();
        fields.forEach(f -> names.add(String.valueOf(f)));
        return decodeAll(ops().multiGet(key(key), names), type);
    }

    public <T> Map<String, T> entries(KeyGenerator key, Class<T> type) {
        Map<String, T> result = new LinkedHashMap<>();
        ops().entries(key(key)).forEach((k, v) -> result.put(k, decode(v, type)));
        return result;
    }

    public <T> Map<String, T> entries(KeyGenerator key, TypeReference<T> typeReference) {
        Map<String, T> result = new LinkedHashMap<>();
        ops().entries(key(key)).forEach((k, v) -> result.put(k, decode(v, typeReference)));
        return result;
    }

    public Set<String> keys(KeyGenerator key) {
        return new HashSet<>(ops().keys(key(key)));
    }

    public Boolean exists(KeyGenerator key, String field) {
        return ops().hasKey(key(key), field);
    }

    public Long increment(KeyGenerator key, String field, long delta) {
        return ops().increment(key(key), field, delta);
    }

    /** Removes the given fields; returns how many were there. */
    public Long remove(KeyGenerator key, String... fields) {
        return ops().delete(key(key), (Object[]) fields);
    }
}
