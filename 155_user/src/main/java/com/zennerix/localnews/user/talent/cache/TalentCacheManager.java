/*
 * Keeps per-user talent-group figures in Redis and fills each one from the invite-history mapper
 * when it is missing. Two counters are fields of one hash per user, and member user ids sit in one
 * list per user. The getters read the cache and write the database value back on a miss, while the
 * increase and add methods change the cached value only when it already exists.
 * getTalentGroupCacheInfo combines both counters with the list and turns the first few member ids
 * into head images through UserService.
 */
package com.zennerix.localnews.user.talent.cache;

import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.domain.talent.UserTalentInviteHistoryMapper;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.model.vo.talent.TalentGroupInfoVO;
import com.zennerix.localnews.user.properties.UserTalentProperties;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisListAdapter;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 达人缓存管理
 *
 */
@Component
public class TalentCacheManager {


    private final RedisHashMapAdapter redisHashMapAdapter;
    private final RedisListAdapter redisListAdapter;
    private final UserService userService;
    private final UserTalentInviteHistoryMapper  userTalentInviteHistoryMapper;
    private final UserTalentProperties userTalentProperties;
    /**
     * Field names inside the per-user count hash; both counters share that one hash key.
     */
    public  static final  String DIRECT_TALENT_COUNT_KEY = "directCount";
    public  static final  String INDIRECT_TALENT_COUNT_KEY = "indirectCount";


    public TalentCacheManager(RedisHashMapAdapter redisHashMapAdapter,
                              RedisListAdapter redisListAdapter,
                              UserService userService,
                              UserTalentInviteHistoryMapper userTalentInviteHistoryMapper,
                              UserTalentProperties userTalentProperties) {
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.redisListAdapter = redisListAdapter;
        this.userService = userService;
        this.userTalentInviteHistoryMapper = userTalentInviteHistoryMapper;
        this.userTalentProperties = userTalentProperties;
    }

    /**
     * 获取达人组缓存信息
     * @param userId
     * @return
     */
    public TalentGroupInfoVO getTalentGroupCacheInfo(Long userId) {
        TalentGroupInfoVO groupInfoVO = new TalentGroupInfoVO();

        //获取组内达人数量
        Integer directCount = getDirectCount(userId);
        Integer indirectCount = getIndirectCount(userId);

        groupInfoVO.setDirectTalentCount(directCount);
        groupInfoVO.setIndirectTalentCount(indirectCount);
        // Total is the sum of the two counters, each loaded from the database on a miss; e.g. 3
        // direct and 5 indirect give 8.
        groupInfoVO.setTotalTalentCount(directCount + indirectCount);

        //获取组内全部达人用户id
        List<Long> groupUserIds = getAllMembers(userId);
        if  (CollectionUtils.isEmpty(groupUserIds)) {
            groupInfoVO.setHeadImages(Collections.emptyList());
        } else {
            // Only the first getMyGroupHeadImgCount ids in list order are kept; with 12 members
            // and a limit of 5, the ids at positions 0 to 4 are used and the rest are ignored.
            if (groupUserIds.size() > userTalentProperties.getMyGroupHeadImgCount()) {
                groupUserIds = groupUserIds.stream().limit(userTalentProperties.getMyGroupHeadImgCount()).collect(Collectors.toList());
            }

            // Each remaining id is resolved with its own loadUserToRedis call, so the images keep
            // the order of the ids.
            List<String> headImg = groupUserIds.stream().map(currentUserId -> userService.loadUserToRedis(currentUserId).getHeadImg()).collect(Collectors.toList());
            groupInfoVO.setHeadImages(headImg);
        }

        return groupInfoVO;
    }

    /**
     * Reads the whole list (range 0 to -1) and falls back to getAllTalent when it is empty. An
     * empty database result is not written, so a user with no members reaches the database on
     * every call.
     */
    private List<Long> getAllMembers(Long userId) {
        List<Long> allMembers = redisListAdapter.range(getTalentGroupUserCacheKey(userId), 0L, -1L, Long.class);
        if  (CollectionUtils.isEmpty(allMembers)) {
            allMembers = userTalentInviteHistoryMapper.getAllTalent(userId);
            if (Boolean.FALSE.equals(CollectionUtils.isEmpty(allMembers))) {
                redisListAdapter.leftPush(getTalentGroupUserCacheKey(userId), allMembers.toArray());
            }
        }
        return allMembers;
    }

    /**
     * 直接达人+1
     *
     * @param userId
     */
    public void increaseDirectCount(Long userId) {
       // On a cache miss the count is loaded from the database and stored without adding 1, so
       // this relies on the new talent already being counted there; only an existing cached value
       // is incremented.
       Integer directCount = redisHashMapAdapter.get(getTalentGroupCountCacheKey(userId), DIRECT_TALENT_COUNT_KEY, Integer.class);
        if (Objects.isNull(directCount)) {
            directCount = userTalentInviteHistoryMapper.countTalentByInviteUserId(userId);
            redisHashMapAdapter.put(getTalentGroupCountCacheKey(userId), DIRECT_TALENT_COUNT_KEY, directCount);
            return;
        }
        redisHashMapAdapter.increment(getTalentGroupCountCacheKey(userId), DIRECT_TALENT_COUNT_KEY, 1);
    }

    /**
     * 间接达人+1
     *
     * @param userId
     */
    public void increaseInDirectCount(Long userId) {
        // Same pattern as increaseDirectCount, but a miss is filled by counting on the superior
        // user id.
        Integer indirectCount = redisHashMapAdapter.get(getTalentGroupCountCacheKey(userId), INDIRECT_TALENT_COUNT_KEY, Integer.class);
        if (Objects.isNull(indirectCount)) {
            indirectCount = userTalentInviteHistoryMapper.countTalentBySuperUserId(userId);
            redisHashMapAdapter.put(getTalentGroupCountCacheKey(userId), INDIRECT_TALENT_COUNT_KEY, indirectCount);
            return;
        }
        redisHashMapAdapter.increment(getTalentGroupCountCacheKey(userId), INDIRECT_TALENT_COUNT_KEY, 1);
    }

    /**
     * 增加一个用户id
     *
     * @param userId
     * @param targetUserId
     */
    public void addGroupUserId(Long userId, Long targetUserId) {
        //缓存为空时从db加载全部组内成员并写入缓存，db数据为空则直接返回
        List<Long> allMembers = redisListAdapter.range(getTalentGroupUserCacheKey(userId), 0L, -1L, Long.class);
        if  (CollectionUtils.isEmpty(allMembers)) {
            allMembers = userTalentInviteHistoryMapper.getAllTalent(userId);
            if (Boolean.FALSE.equals(CollectionUtils.isEmpty(allMembers))) {
                redisListAdapter.leftPush(getTalentGroupUserCacheKey(userId), allMembers.toArray());
            }
            // Returning here skips pushing targetUserId, so after a miss it is in the list only if
            // getAllTalent already returned it; pushing it as well could list it twice.
            return;
        }
        //缓存已存在，追加该用户id
        redisListAdapter.leftPush(getTalentGroupUserCacheKey(userId), new Object[]{targetUserId});
    }


    /**
     * Cache-aside read: a missing field is filled from countTalentByInviteUserId and written back,
     * so later reads and increments hit the hash.
     */
    public Integer getDirectCount(Long userId) {
        Integer directCount = redisHashMapAdapter.get(getTalentGroupCountCacheKey(userId), DIRECT_TALENT_COUNT_KEY, Integer.class);
        if (Objects.isNull(directCount)) {
            directCount = userTalentInviteHistoryMapper.countTalentByInviteUserId(userId);
            redisHashMapAdapter.put(getTalentGroupCountCacheKey(userId), DIRECT_TALENT_COUNT_KEY, directCount);
        }
        return directCount;
    }

    /**
     * Indirect counterpart of getDirectCount, filled from countTalentBySuperUserId on a miss.
     */
    public Integer getIndirectCount(Long userId) {
        Integer indirectCount = redisHashMapAdapter.get(getTalentGroupCountCacheKey(userId), INDIRECT_TALENT_COUNT_KEY, Integer.class);
        if (Objects.isNull(indirectCount)) {
            indirectCount = userTalentInviteHistoryMapper.countTalentBySuperUserId(userId);
            redisHashMapAdapter.put(getTalentGroupCountCacheKey(userId), INDIRECT_TALENT_COUNT_KEY, indirectCount);
        }
        return indirectCount;
    }

    /**
     * Each of the two reads may trigger its own database fill.
     */
    public Integer getTotalCount(Long userId) {
        return getDirectCount(userId)+getIndirectCount(userId);
    }

    /**
     * Count key is the USER_TALENT_GROUP_COUNT_CACHE template with userId appended; both counter
     * fields live under it.
     */
    public KeyGenerator getTalentGroupCountCacheKey(Long userId) {
        return RedisConfig.USER_TALENT_GROUP_COUNT_CACHE.copy().appendKey(userId);
    }
    /**
     * Member list key, built the same way from USER_TALENT_GROUP_USER_CACHE.
     */
    public KeyGenerator getTalentGroupUserCacheKey(Long userId) {
        return RedisConfig.USER_TALENT_GROUP_USER_CACHE.copy().appendKey(userId);
    }

}
