// Stand-in for the maker's framework class DistributedLock: Redis lock (SET NX with expiry, owner-checked release).
package com.zennerix.newidea.component.redis;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.stereotype.Component;

@Component
public class DistributedLock {

    /** Expiry of a lock taken without one, so a holder that dies never blocks for good. */
    public static final long DEFAULT_EXPIRE_SECONDS = 30L;

    private static final String ANONYMOUS_OWNER = "lock";

    private static final DefaultRedisScript<Long> RELEASE = new DefaultRedisScript<>(
            "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end",
            Long.class);

    @Autowired
    private StringRedisTemplate redisTemplate;

    public boolean lock(String resource) {
        return lock(resource, ANONYMOUS_OWNER);
    }

    public boolean lock(String resource, long expire, TimeUnit unit) {
        return lock(resource, ANONYMOUS_OWNER, expire, unit);
    }

    public boolean lock(String resource, String requestId) {
        return lock(resource, requestId, DEFAULT_EXPIRE_SECONDS, TimeUnit.SECONDS);
    }

    /** Takes the lock for requestId unless someone holds it. */
    public boolean lock(String resource, String requestId, long expire, TimeUnit unit) {
        Boolean ok = redisTemplate.opsForValue().setIfAbsent(resource, requestId, expire, unit);
        return Boolean.TRUE.equals(ok);
    }

    public boolean unlock(String resource) {
        return Boolean.TRUE.equals(redisTemplate.delete(resource));
    }

    /** Releases the lock only if requestId holds it. */
    public boolean unlock(String resource, String requestId) {
        Long released = redisTemplate.execute(RELEASE, Collections.singletonList(resource), requestId);
        return released != null && released > 0;
    }
}
