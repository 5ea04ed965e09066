/*
 * Produces verification codes by incrementing one of many Redis counters, so concurrent callers
 * receive distinct numbers without a lock. gen calls itself with a new random bucket whenever the
 * chosen counter has left its range.
 */
package com.zennerix.localnews.merchant.common.service;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import org.apache.commons.lang3.RandomUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Generates non-repeating verification codes from Redis counters: a random bucket 10..99 is picked
 * and its counter (started at bucket * bound / 10 plus a random offset) is incremented, so every
 * bucket hands out codes from its own range [bucket * bound / 10, (bucket + 1) * bound / 10).
 */
@Service
public class VerificationCodeService {

    private static final Logger log = LoggerFactory.getLogger(VerificationCodeService.class);

    private final RedisStringAdapter redisStringAdapter;

    public VerificationCodeService(RedisStringAdapter redisStringAdapter) {
        this.redisStringAdapter = redisStringAdapter;
    }

    /**
     * @param bucketKey redis key of the counters (the bucket index is appended)
     * @param bound     10 times the range of one bucket (10000000 gives 8-digit codes)
     */
    public Long gen(KeyGenerator bucketKey, long bound) {
        long step = bound / 10;
        // With bound 10000000, step is 1000000, and bucket 37 hands out codes from 37000000 to
        // 37999999.
        int bucketIndex = RandomUtils.nextInt(10, 99);
        KeyGenerator key = bucketKey.copy().appendKey(bucketIndex);
        if (!Boolean.TRUE.equals(redisStringAdapter.hasKey(key))) {
            // A new bucket starts at its lower end plus a random offset below step/100 (below
            // 10000 when step is 1000000), so its first codes are not predictable. Math.max keeps
            // the random bound at least 1 when step is below 100.
            long initValue = bucketIndex * step + RandomUtils.nextLong(0, Math.max(1, step / 100));
            return redisStringAdapter.incrementWithDefault(key, initValue, 1);
        }
        Long codeValue = redisStringAdapter.increment(key);
        // Once a counter reaches the next bucket's lower end, its range is spent. The call logs
        // this and draws another random bucket, repeating until one has room.
        if (codeValue >= (bucketIndex + 1) * step) {
            log.warn("核销码分桶越界：{}，生成码：{}", bucketIndex, codeValue);
            return gen(bucketKey, bound);
        }
        return codeValue;
    }
}
