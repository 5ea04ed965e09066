// Stand-in for the maker's framework class SequenceCreater: unique, time-ordered long ids (snowflake layout).
package com.zennerix.newidea.component.uuid;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 41 bits of milliseconds since 2020-01-01, 10 bits of worker id, 12 bits of per-millisecond sequence.
 * The worker id comes from setting newidea.sequence.worker-id (0..1023); give each running instance its own.
 */
@Component
public class SequenceCreater {

    private static final long EPOCH = 1577836800000L;
    private static final long WORKER_BITS = 10L;
    private static final long SEQUENCE_BITS = 12L;
    private static final long MAX_WORKER = (1L << WORKER_BITS) - 1;
    private static final long SEQUENCE_MASK = (1L << SEQUENCE_BITS) - 1;

    private static volatile long workerId = 0L;
    private static long lastTimestamp = -1L;
    private static long sequence = 0L;

    @Value("${newidea.sequence.worker-id:0}")
    public void setWorkerId(long id) {
        if (id < 0 || id > MAX_WORKER) {
            throw new IllegalArgumentException("newidea.sequence.worker-id must be within 0.." + MAX_WORKER);
        }
        workerId = id;
    }

    public Long nextLongId() {
        return next();
    }

    public String nextStringId() {
        return String.valueOf(next());
    }

    static synchronized long next() {
        // never behind the last id's time; when a millisecond's sequence is used up, the next millisecond is taken
        long now = Math.max(System.currentTimeMillis(), lastTimestamp);
        if (now == lastTimestamp) {
            sequence = (sequence + 1) & SEQUENCE_MASK;
            if (sequence == 0) {
                now = lastTimestamp + 1;
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = now;
        return ((now - EPOCH) << (WORKER_BITS + SEQUENCE_BITS)) | (workerId << SEQUENCE_BITS) | sequence;
    }
}
