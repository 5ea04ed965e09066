/*
 * Keeps per-user and per-phase lottery participation state in Redis. It holds a daily set of users
 * who used their global join, a daily hash of free-join counts per user, and a per-user hash that
 * maps each phase id to its list of join codes with source and time. It also holds a per-user set
 * of coupon ids granted for following, and a per-phase join counter. Each read and its matching
 * write build the key through the same private method, from a RedisConfig template with the user,
 * phase or formatted current date appended.
 */
package com.zennerix.localnews.merchant.service.lottery.cache;

import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.dto.activity.UserJoinCodeDTO;
import com.zennerix.localnews.merchant.service.config.ActivityProperties;
import com.zennerix.localnews.merchant.service.enums.LotteryJoinSourceEnum;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
@SuppressWarnings("ALL")
public class LotteryCacheManage {

    private RedisHashMapAdapter redisHashMapAdapter;

    private RedisStringAdapter redisStringAdapter;

    private final ActivityProperties activityProperties;

    private final RedisSetAdapter redisSetAdapter;

    /**
     * Jackson type token that lets the hash adapter read each phase field as a List of
     * UserJoinCodeDTO; getAppJoinTimes, addJoinCode and getMyCodes share it.
     */
    private TypeReference<List<UserJoinCodeDTO>> joinTypeReference = new TypeReference<List<UserJoinCodeDTO>>() {
    };

    @Autowired
    public LotteryCacheManage(RedisHashMapAdapter redisHashMapAdapter,
                              RedisStringAdapter redisStringAdapter,
                              ActivityProperties activityProperties,
                              RedisSetAdapter redisSetAdapter){
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.redisStringAdapter = redisStringAdapter;
        this.activityProperties = activityProperties;
        this.redisSetAdapter = redisSetAdapter;
    }

    /**
     * Deletes only the phase's join counter; the per-user code lists and the daily sets stay in
     * Redis.
     */
    public void clearPhaseCache(Long phaseId) {
        redisStringAdapter.remove(buildJoinNumKey(phaseId));
    }

    private KeyGenerator buildJoinKey(Long userId) {
        return RedisConfig.USER_JOIN_TIMES_MAP.copy().appendKey(userId);
    }

    /**
     * Membership is all that is stored, with no count, so a user has one global join per key of
     * the formatted current date.
     */
    public Boolean hasGlobalJoinTimes(Long userId) {
        //当天未记录该用户时，表示还有全域参与次数
        return !redisSetAdapter.exists(this.buildTodayGlobalJoinUser(), userId);
    }

    public void consumeGlobalJoinTimes(Long userId) {
        // The expiry from DateUtils.getCurSeconds() is applied again after every add; because the
        // key name carries the formatted current date, a new date value starts with an empty set.
        KeyGenerator key = this.buildTodayGlobalJoinUser();
        redisSetAdapter.add(key, userId);
        redisSetAdapter.expire(key, DateUtils.getCurSeconds());
    }

    private KeyGenerator buildTodayGlobalJoinUser() {
        return RedisConfig.TODAY_GLOBAL_JOIN_USER.copy().appendKey(DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date()));
    }

    private KeyGenerator buildFreeJoinUser() {
        return RedisConfig.LOTTERY_FREE_JOIN_USER.copy().appendKey(DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date()));
    }

    public Boolean hasFreeJoinTime(Long userId) {
        // The hash field is the user id as text, compared with the configured free times; e.g.
        // with freeTimes 3, stored counts 0, 1 and 2 allow a join and 3 does not.
        Long joinTimes = redisHashMapAdapter.getLong(this.buildFreeJoinUser(), userId.toString());
        //如果joinTimes < freeTimes
        return joinTimes < activityProperties.getFreeTimes().intValue();
    }

    /**
     * Adds 1 to the user's field and applies the expiry again, the counterpart of hasFreeJoinTime;
     * every call uses up one free time whether or not a join follows.
     */
    public void consumeFreeJoinTime(Long userId) {
        KeyGenerator key = this.buildFreeJoinUser();
        redisHashMapAdapter.increment(key, userId.toString(), 1);
        redisHashMapAdapter.expire(key, DateUtils.getCurSeconds());
    }

    /**
     * Counts the user's APP-sourced codes in this phase, or returns 0 when no list is stored.
     * Example: entries APP yesterday, APP today and another source today give 2 for maxType 0 and
     * 1 for any other maxType; an APP entry without joinTime counts only when maxType is 0.
     */
    public Long getAppJoinTimes(Long phaseId, Long userId, int maxType) {
        KeyGenerator key = this.buildJoinKey(userId);
        Date now = new Date();
        List<UserJoinCodeDTO> userJoinCodes = redisHashMapAdapter.get(key, String.valueOf(phaseId), joinTypeReference);
        if (null == userJoinCodes) {
            return 0L;
        }
        return userJoinCodes.stream().filter(joinCode -> {
            //maxType为0时统计全部app参与，否则只统计当天的app参与
            boolean isApp = Objects.equals(joinCode.getType(), LotteryJoinSourceEnum.APP.getCode());
            return maxType == 0 ? isApp : (isApp && Objects.nonNull(joinCode.getJoinTime()) && DateUtils.isSameDay(joinCode.getJoinTime(), now));
        }).count();
    }

    /**
     * Reads the stored list, or starts a new one, appends an entry stamped with the current time,
     * and writes the whole list back under the phase id field.
     */
    public void addJoinCode(Long phaseId, Long userId, String joinCode, Integer source) {
        KeyGenerator key = this.buildJoinKey(userId);
        String subKey = String.valueOf(phaseId);
        List<UserJoinCodeDTO> userJoinCodes = redisHashMapAdapter.get(key, subKey, joinTypeReference);
        if (null == userJoinCodes) {
            userJoinCodes = Lists.newArrayList();
        }
        userJoinCodes.add(UserJoinCodeDTO.builder().code(joinCode).type(source).joinTime(new Date()).build());
        redisHashMapAdapter.put(key, subKey, userJoinCodes);
    }

    /**
     * Scans every phase field of the user's hash and keeps those whose text equals a requested id.
     * Example: phaseIds [5, 7] with fields "5" and "9" give {5: codes of phase 5}; a requested
     * phase with no codes is left out of the map, not mapped to an empty list.
     */
    public Map<Long, List<String>> getMyCodes(List<Long> phaseIds, Long userId) {
        if (CollectionUtils.isEmpty(phaseIds)) {
            return Maps.newHashMap();
        }
        KeyGenerator key = buildJoinKey(userId);
        Map<Long, List<String>> result = Maps.newHashMap();
        redisHashMapAdapter.entries(key, joinTypeReference).forEach((phaseIdStr, codes) -> {
            if (phaseIds.stream().anyMatch(phaseId -> String.valueOf(phaseId).equals(phaseIdStr))) {
                result.put(Long.valueOf(phaseIdStr), codes.stream().map(UserJoinCodeDTO::getCode).collect(Collectors.toList()));
            }
        });
        return result;
    }

    public Boolean hasFollowGrantCoupon(Long userId, Long couponId) {
        return redisSetAdapter.exists(this.buildUserFollowCouponKey(userId), couponId);
    }

    public void followGrantUserCoupon(Long userId, Long couponId) {
        redisSetAdapter.add(this.buildUserFollowCouponKey(userId), couponId);
    }

    private KeyGenerator buildUserFollowCouponKey(Long userId) {
        return RedisConfig.USER_FOLLOW_COUPON.copy().appendKey(userId);
    }

    private KeyGenerator buildJoinNumKey(Long phaseId) {
        return RedisConfig.PHASE_JOIN_NUM.copy().appendKey(phaseId);
    }

    /**
     * Returns the counter value after this increment; decrementJoinNum takes back one step and
     * clearPhaseCache deletes the counter.
     */
    public Long incrementJoinNum(Long phaseId) {
        return redisStringAdapter.increment(buildJoinNumKey(phaseId));
    }

    public Long getJoinNum(Long phaseId) {
        return redisStringAdapter.getLong(buildJoinNumKey(phaseId));
    }

    public void decrementJoinNum(Long phaseId) {
        redisStringAdapter.decrement(buildJoinNumKey(phaseId));
    }
}
