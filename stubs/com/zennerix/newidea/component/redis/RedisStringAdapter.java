// Stand-in for the maker's framework class RedisStringAdapter: Redis string values over Spring Data Redis.
package com.zennerix.newidea.component.redis;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.stereotype.Component;

import com.fasterxml.jackson.core.type.TypeReference;

@Component
public class RedisStringAdapter extends RedisAdapterSupport {

    private static final DefaultRedisScript<Long> INCREMENT_WITH_DEFAULT = new DefaultRedisScript<>(
            "if redis.call('exists', KEYS[1]) == 1 then return redis.call('incrby', KEYS[1], ARGV[2]) end "
                    + "redis.call('set', KEYS[1], ARGV[1]) return tonumber(ARGV[1])", Long.class);

    public void set(KeyGenerator key, Object value) {
        redisTemplate.opsForValue().set(key(key), encode(value));
    }

    public void set(KeyGenerator key, Object value, long expireSeconds) {
        redisTemplate.opsForValue().set(key(key), encode(value), expireSeconds, TimeUnit.SECONDS);
    }

    public <T> T get(KeyGenerator key, Class<T> type) {
        return decode(redisTemplate.opsForValue().get(key(key)), type);
    }

    public <T> T get(KeyGenerator key, TypeReference<T> typeReference) {
        return decode(redisTemplate.opsForValue().get(key(key)), typeReference);
    }

    public String getString(KeyGenerator key) {
        return redisTemplate.opsForValue().get(key(key));
    }

    /** The stored number; 0 when the key is absent. */
    public Integer getInt(KeyGenerator key) {
        String raw = redisTemplate.opsForValue().get(key(key));
        return raw == null ? 0 : Integer.valueOf(raw.trim());
    }

    /** The stored number; 0 when the key is absent. */
    public Long getLong(KeyGenerator key) {
        String raw = redisTemplate.opsForValue().get(key(key));
        return raw == null ? 0L : Long.valueOf(raw.trim());
    }

    public Long increment(KeyGenerator key) {
        return redisTemplate.opsForValue().increment(key(key));
    }

    public Long increment(KeyGenerator key, long delta) {
        return redisTemplate.opsForValue().increment(key(key), delta);
    }

    public Double increment(KeyGenerator key, double delta) {
        return redisTemplate.opsForValue().increment(key(key), delta);
    }

    public Long decrement(KeyGenerator key) {
        return redisTemplate.opsForValue().decrement(key(key));
    }

    public Long decrement(KeyGenerator key, long delta) {
        return redisTemplate.opsForValue().decrement(key(key), delta);
    }

    public Double decrement(KeyGenerator key, double delta) {
        return redisTemplate.opsForValue().increment(key(key), -delta);
    }

    /** Sets the key to defaultValue when absent (and returns it), else adds 1. */
    public Long incrementWithDefault(KeyGenerator key, long defaultValue) {
        return incrementWithDefault(key, defaultValue, 1);
    }

    /** Sets the key to defaultValue when absent (and returns it), else adds delta. */
    public Long incrementWithDefault(KeyGenerator key, long defaultValue, long delta) {
        return redisTemplate.execute(INCREMENT_WITH_DEFAULT, Collections.singletonList(key(key)),
                String.valueOf(defaultValue), String.valueOf(delta));
    }

    /** As incrementWithDefault, then (re)sets the expiry. */
    public Long incrementWithDefault(KeyGenerator key, long defaultValue, long delta, long expireSeconds) {
        Long value = incrementWithDefault(key, defaultValue, delta);
        expire(key, expireSeconds);
        return value;
    }

    /** Publishes the message (strings as they are, others as JSON) on the channel. */
    public void convertAndSend(String channel, Object message) {
        redisTemplate.convertAndSend(channel, encode(message));
    }
}
