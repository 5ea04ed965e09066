// Stand-in for the maker's framework class RedisSetAdapter: Redis sets over Spring Data Redis.
package com.zennerix.newidea.component.redis;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

import com.fasterxml.jackson.core.type.TypeReference;

@Component
public class RedisSetAdapter extends RedisAdapterSupport {

    /** Adds the members; returns how many were new. */
    public Long add(KeyGenerator key, Object... values) {
        if (values == null || values.length == 0) {
            return 0L;
        }
        return redisTemplate.opsForSet().add(key(key), encodeAll(values));
    }

    public Long add(KeyGenerator key, Collection<?> values) {
        return add(key, flatten(values));
    }

    public Boolean exists(KeyGenerator key, Object value) {
        return redisTemplate.opsForSet().isMember(key(key), encode(value));
    }

    /** Removes the members; returns how many were there. */
    public Long remove(KeyGenerator key, Object... values) {
        if (values == null || values.length == 0) {
            return 0L;
        }
        return redisTemplate.opsForSet().remove(key(key), (Object[]) encodeAll(values));
    }

    public Long remove(KeyGenerator key, Collection<?> values) {
        return remove(key, flatten(values));
    }

    public Long size(KeyGenerator key) {
        return redisTemplate.opsForSet().size(key(key));
    }

    public <T> Set<T> getAllMembers(KeyGenerator key, Class<T> type) {
        return new LinkedHashSet<>(decodeAll(redisTemplate.opsForSet().members(key(key)), type));
    }

    public <T> Set<T> getAllMembers(KeyGenerator key, TypeReference<T> typeReference) {
        Set<String> members = redisTemplate.opsForSet().members(key(key));
        Set<T> result = new LinkedHashSet<>();
        if (members != null) {
            members.forEach(m -> result.add(decode(m, typeReference)));
        }
        return result;
    }

    /** Removes and returns up to count random members. */
    public <T> List<T> pop(KeyGenerator key, long count, Class<T> type) {
        return decodeAll(redisTemplate.opsForSet().pop(key(key), count), type);
    }

    public <T> Set<T> union(KeyGenerator key, Class<T> type, KeyGenerator... otherKeys) {
        return new LinkedHashSet<>(decodeAll(redisTemplate.opsForSet().union(key(key), keys(otherKeys)), type));
    }

    public <T> Set<T> union(KeyGenerator key, Class<T> type, Collection<? extends KeyGenerator> otherKeys) {
        return union(key, type, otherKeys.toArray(new KeyGenerator[0]));
    }

    /** Members of key that are in none of the other sets. */
    public <T> Set<T> difference(KeyGenerator key, Class<T> type, KeyGenerator... otherKeys) {
        return new LinkedHashSet<>(decodeAll(redisTemplate.opsForSet().difference(key(key), keys(otherKeys)), type));
    }

    /** Expiry with up to 10% (at most 10 minutes) added at random, so keys set together do not all expire at once. */
    public Boolean expireWithDisrupt(KeyGenerator key, long seconds) {
        long spread = Math.min(seconds / 10, 600);
        long extra = spread > 0 ? ThreadLocalRandom.current().nextLong(spread + 1) : 0;
        return expire(key, seconds + extra);
    }

    private static List<String> keys(KeyGenerator[] keys) {
        return Arrays.stream(keys).map(KeyGenerator::gen).collect(Collectors.toList());
    }
}
