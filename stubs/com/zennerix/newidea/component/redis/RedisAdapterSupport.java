// Stand-in for the maker's framework: shared plumbing of the Redis adapters (values kept as text: strings raw, others as fastjson JSON).
package com.zennerix.newidea.component.redis;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.type.TypeReference;

public abstract class RedisAdapterSupport {

    @Autowired
    protected StringRedisTemplate redisTemplate;

    protected static String key(KeyGenerator key) {
        return key.gen();
    }

    protected static String encode(Object value) {
        if (value == null) {
            return null;
        }
        return value instanceof String ? (String) value : JSON.toJSONString(value);
    }

    protected static String[] encodeAll(Object[] values) {
        return Arrays.stream(values).map(RedisAdapterSupport::encode).toArray(String[]::new);
    }

    protected static Object[] flatten(Collection<?> values) {
        return values == null ? new Object[0] : values.toArray();
    }

    protected static <T> T decode(String raw, Class<T> type) {
        if (raw == null) {
            return null;
        }
        if (type == String.class || type == Object.class) {
            return type.cast(raw);
        }
        return JSON.parseObject(raw, type);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T decode(String raw, TypeReference<T> typeReference) {
        if (raw == null) {
            return null;
        }
        Type type = typeReference.getType();
        if (type == String.class) {
            return (T) raw;
        }
        return JSON.parseObject(raw, type);
    }

    protected static <T> List<T> decodeAll(Collection<String> raws, Class<T> type) {
        List<T> result = new ArrayList<>();
        if (raws != null) {
            for (String raw : raws) {
                result.add(decode(raw, type));
            }
        }
        return result;
    }

    public Boolean expire(KeyGenerator key, long seconds) {
        return redisTemplate.expire(key(key), seconds, TimeUnit.SECONDS);
    }

    public Boolean expire(KeyGenerator key, Date expireAt) {
        return redisTemplate.expireAt(key(key), expireAt);
    }

    public Boolean hasKey(KeyGenerator key) {
        return redisTemplate.hasKey(key(key));
    }

    public Boolean remove(KeyGenerator key) {
        return redisTemplate.delete(key(key));
    }
}
