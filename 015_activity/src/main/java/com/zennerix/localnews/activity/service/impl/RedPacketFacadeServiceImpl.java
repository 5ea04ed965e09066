/*
 * Availability is reported only when the stored flag equals ACTIVE, while the setter stores
 * whatever flag it is given, so a later put of another value such as 0 turns that area off for the
 * user.
 */
package com.zennerix.localnews.activity.service.impl;

import com.zennerix.localnews.activity.service.RedPacketFacadeService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

import org.springframework.stereotype.Service;

/**
 * 红包活动的可领取状态，按用户、区域保存在redis(hash：用户 -> 区域编码 -> 标记)
 */
@Service("activityRedPacketFacadeService")
public class RedPacketFacadeServiceImpl implements RedPacketFacadeService {

    /** 可领取标记 */
    private static final int ACTIVE = 1;

    /**
     * Base key; each call appends the uid to a copy() of it to form that user's hash key.
     */
    private static final KeyGenerator RED_PACKET_ACTIVE_KEY = DefaultKeyGenerator.build("activity", "red_packet", "active");

    private final RedisHashMapAdapter redisHashMapAdapter;

    public RedPacketFacadeServiceImpl(RedisHashMapAdapter redisHashMapAdapter) {
        this.redisHashMapAdapter = redisHashMapAdapter;
    }

    @Override
    public Boolean getHasAvailableRedPacket(Long uid, String areaCode) {
        // A missing user or area answers false without reading Redis.
        if (uid == null || areaCode == null) {
            return false;
        }
        Integer flag = redisHashMapAdapter.get(RED_PACKET_ACTIVE_KEY.copy().appendKey(uid), areaCode, Integer.class);
        // An absent field or any value other than 1, such as 0, means no packet is available.
        return flag != null && flag == ACTIVE;
    }

    @Override
    public void updateRedpacketActiveStatus(Long uid, String areaCode, Integer flag) {
        redisHashMapAdapter.put(RED_PACKET_ACTIVE_KEY.copy().appendKey(uid), areaCode, flag);
    }
}
