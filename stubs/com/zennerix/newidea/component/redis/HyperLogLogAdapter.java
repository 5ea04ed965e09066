// Stand-in for the maker's framework class HyperLogLogAdapter: Redis HyperLogLog counting over Spring Data Redis.
package com.zennerix.newidea.component.redis;

import org.springframework.stereotype.Component;

@Component
public class HyperLogLogAdapter extends RedisAdapterSupport {

    /** Returns 1 when the estimate changed (a new value), else 0. */
    public Long add(KeyGenerator key, Object... values) {
        return redisTemplate.opsForHyperLogLog().add(key(key), encodeAll(values));
    }

    public Long size(KeyGenerator key) {
        return redisTemplate.opsForHyperLogLog().size(key(key));
    }
}
