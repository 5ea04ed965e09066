/*
 * Keeps per-area user counts and rankings in Redis. Area totals and VIP totals sit in two hashes
 * keyed by area code, which execInitCache fills from database counts; saved-cash and invite ranks
 * sit in one sorted set per area. A rank read fills a missing entry on demand from the account or
 * the user cache. Location events move a user's entries to the new area, and the two refresh
 * methods bulk-load scores from the database page by page.
 */
package com.zennerix.localnews.user.support.impl;

import com.zennerix.localnews.user.account.UserAccountService;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.domain.UserCountMapper;
import com.zennerix.localnews.user.dto.UserAccountDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.event.LocationActionEvent;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.model.dto.UserInviteRankDTO;
import com.zennerix.localnews.user.model.dto.UserSaveCashDTO;
import com.zennerix.localnews.user.properties.UserProperties;
import com.zennerix.localnews.user.support.UserRankService;
import com.zennerix.localnews.user.vo.Tuple;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisZSetAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.tools.StringUtils;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.EventListener;
import org.springframework.data.redis.core.DefaultTypedTuple;
import org.springframework.data.redis.core.ZSetOperations;
import org.springframework.stereotype.Service;

/**
 * 用户排名
 */
@Service
public class UserRankServiceImpl implements UserRankService {

    private final UserCountMapper userCountMapper;

    private final RedisHashMapAdapter redisHashMapAdapter;

    private final RedisZSetAdapter redisZSetAdapter;

    private UserAccountService userAccountService;

    private final UserService userService;

    private final UserProperties userProperties;

    @Autowired
    public UserRankServiceImpl(UserCountMapper userCountMapper,
                               RedisHashMapAdapter redisHashMapAdapter,
                               RedisZSetAdapter redisZSetAdapter,
                               UserService userService,
                               UserProperties userProperties) {
        this.userCountMapper = userCountMapper;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.redisZSetAdapter = redisZSetAdapter;
        this.userService = userService;
        this.userProperties = userProperties;
    }

    /**
     * Looks the bean up from the Spring context on the first call and keeps it in the field for
     * later calls.
     */
    private UserAccountService getUserAccountService() {
        if (userAccountService == null) {
            userAccountService = SpringContextHolder.getBean(UserAccountService.class);
        }
        return userAccountService;
    }

    @Override
    public Long getTotal(String areaCode) {
        // A blank area code returns 0 without a Redis read, and a missing hash entry also reads as
        // 0.
        if (StringUtils.isBlank(areaCode)) {
            return 0L;
        }
        Long total = redisHashMapAdapter.get(RedisConfig.USER_TOTAL_CACHE, areaCode, Long.class);
        if (total == null) {
            total = 0L;
        }
        return total;
    }

    @Override
    public Long getVipTotal(String areaCode) {
        if (StringUtils.isBlank(areaCode)) {
            return 0L;
        }
        Long total = redisHashMapAdapter.get(RedisConfig.USER_TOTAL_VIP_CACHE, areaCode, Long.class);
        if (total == null) {
            total = 0L;
        }

        // The stored count is scaled and offset by configured values: a stored 20 with a multiple
        // of 3 and a base of 1000 gives 1060, and a missing entry yields the base alone.
        total = total * userProperties.getVirtualMultiple() + userProperties.getVirtualTotalBase();
        return total;
    }

    /**
     * Gives one saved-cash sorted set per area, keyed by the base rank key with the area code
     * appended.
     */
    private KeyGenerator buildKey(String areaCode) {
        return RedisConfig.AREA_REBATE_RANK_CACHE.copy().appendKey(areaCode);
    }

    @Override
    public Long getSaveCashRank(Long userId, String areaCode) {

        KeyGenerator key =  buildKey(areaCode);

        // Null means the user has no entry in this area's set. Otherwise the 0-based position from
        // the highest score is made 1-based below, so among scores 300, 200 and 100 the user at
        // 200 gets 2.
        Long rank = redisZSetAdapter.reverseRank(key, userId);

        if (rank == null) {
            UserAccountDTO userAccount = getUserAccountService().getUserAccount(userId);
            BigDecimal saveCash = userAccount.getSaveCash();
            if (saveCash == null) {
                saveCash = BigDecimal.ZERO;
            } else {
                // After this add, the rank is read back so the caller gets it on this call.
                redisZSetAdapter.add(key, userId, saveCash.doubleValue());
                Long addedRank = redisZSetAdapter.reverseRank(key, userId);
                rank = addedRank == null ? null : addedRank + 1L;
            }
            // BigDecimal.equals also compares scale, so only a plain zero, including the null
            // case, lands here. An amount such as 0.00 was added with score 0 and is set to 0 by
            // the score check below.
            if (BigDecimal.ZERO.equals(saveCash)) {
                rank = 0L;
            }
        } else {
            rank = rank + 1L;
        }
        // Objects.equals also lets a null rank through to this check. Whenever the stored score is
        // missing or exactly 0 the result becomes 0, so users with nothing saved never get a
        // position.
        if (!Objects.equals(rank, 0L)) {
            Double score = redisZSetAdapter.score(key, userId);
            if (score == null || Objects.equals(score, 0D)) {
                rank = 0L;
            }
        }
        return rank;
    }

    @Override
    public Long getInviteNumRank( Long userId,String areaCode) {
        KeyGenerator rankKey = buildInviteRankKey(areaCode);
        // Same 1-based convention as saved cash. A missing entry with no invites gives 0; a
        // missing entry with invites is added and its rank is read back.
        Long rank = redisZSetAdapter.reverseRank(rankKey,userId);
        if (rank==null){
            UserInfoDTO userCache = userService.getUserCache(userId);
            if (userCache.getInviteNum()==null|| userCache.getInviteNum()<=0){
                rank = 0L;
            }else {
                redisZSetAdapter.add(rankKey,userId,Double.valueOf(userCache.getInviteNum()));
                Long addedRank = redisZSetAdapter.reverseRank(rankKey,userId);
                rank = addedRank == null ? null : addedRank + 1;
            }
        }else {
            // Unlike the saved-cash rank, a present entry is not checked for a zero score here, so
            // a user stored with 0 invites still gets a position.
            rank =rank+1;
        }
        return rank;
    }

    /**
     * Runs on each LocationActionEvent published through Spring's application events and passes
     * the old and new location codes to moveRank.
     */
    @EventListener
    public void changeLocation(LocationActionEvent event) {
        this.moveRank(event.getUserId(), event.getOldLocationCode(), event.getLocationCode());
    }

    @Override
    public void moveRank( Long userId,String oldArea,String locationCode) {
        // Removing the user from the new area as well as the old one makes getSaveCashRank miss.
        // It then re-adds the user under the new area with the current account amount, which
        // replaces any stale score there.
        redisZSetAdapter.remove(buildKey(locationCode), userId);
        redisZSetAdapter.remove(buildKey(oldArea), userId);
        getSaveCashRank(userId, locationCode);

        // The invite sets get the same remove-and-refill treatment, with the score taken from the
        // cached user's invite count.
        redisZSetAdapter.remove(buildInviteRankKey(locationCode), userId);
        redisZSetAdapter.remove(buildInviteRankKey(oldArea), userId);
        getInviteNumRank(userId, locationCode);
    }

    @Override
    public void reloadUserSaveCashRank(Long userId) {
        UserInfoDTO userCache = userService.getUserCache(userId);
        // Does nothing when the cached user has no location code. Otherwise the entry is dropped
        // and refilled from the account, and the resulting rank is discarded.
        if (Objects.nonNull(userCache.getLocationCode())){
            redisZSetAdapter.remove(buildKey(userCache.getLocationCode()),userId);
            this.getSaveCashRank(userId,userCache.getLocationCode());
        }
    }


    @Override
    public void execInitCache() {
        List<Tuple> userRankList = userCountMapper.queryUserTotal();
        if (CollectionUtils.isNotEmpty(userRankList)) {
            // Collectors.toMap throws IllegalStateException on a repeated label, so the query must
            // return each area code once. An empty result writes nothing.
            Map<String, Integer> userRankMap = userRankList.stream()
                    .collect(Collectors.toMap(Tuple::getLabel, Tuple::getTotal));
            redisHashMapAdapter.putAll(RedisConfig.USER_TOTAL_CACHE, userRankMap);
        }

        //VIP人数
        List<Tuple> userVipRankList = userCountMapper.queryVipTotal();
        if (CollectionUtils.isNotEmpty(userVipRankList)) {
            Map<String, Integer> userRankMap = userVipRankList.stream()
                    .collect(Collectors.toMap(Tuple::getLabel, Tuple::getTotal));
            redisHashMapAdapter.putAll(RedisConfig.USER_TOTAL_VIP_CACHE, userRankMap);
        }
    }

    @Override
    public void refreshInviteRank() {
        // Passes a cutoff one hour before now to the paged invite query and starts at offset 0.
        Date date = DateUtils.addField(new Date(), Calendar.MINUTE, -60);
        loadInviteRank(0, date);
    }

    /**
     * 深度加载用户邀请记录
     *
     * @param startId    分页起始位置
     * @param modifyDate
     */
    private void loadInviteRank(int startId, Date modifyDate) {
        // Reads 500 rows from startId and groups them into one tuple set per location code. It
        // writes each set to that area's invite sorted set, then recurses 500 rows further while a
        // page comes back full. For example, 1,200 matching rows give pages at 0, 500 and 1000,
        // and the 200-row page ends it.
        int limit=500;
        List<UserInviteRankDTO> inviteRanks = userCountMapper.queryInviteByPage(startId,limit, modifyDate);
        final Map<String, Set<ZSetOperations.TypedTuple>>  areaMap = Maps.newHashMap();
        for (UserInviteRankDTO userInviteRank : inviteRanks) {
            Set<ZSetOperations.TypedTuple> tuples = areaMap.getOrDefault(userInviteRank.getLocationCode(), Sets.newHashSet());
            // A row with a null invite count adds no member but still registers its area, possibly
            // with an empty set.
            if (userInviteRank.getInviteNum()!=null){
                tuples.add(new DefaultTypedTuple(userInviteRank.getUserId(),Double.valueOf(userInviteRank.getInviteNum())) );
            }
            areaMap.put(userInviteRank.getLocationCode(),tuples);
        }
        if (areaMap.size() > 0) {
            areaMap.forEach((areaCode,tuples)->{redisZSetAdapter.add(buildInviteRankKey(areaCode),tuples);});
            if (inviteRanks.size()>0 && inviteRanks.size()==limit){
                startId+=limit;
                loadInviteRank(startId, modifyDate);
            }
        }
    }

    private KeyGenerator buildInviteRankKey(String areaCode) {
        return RedisConfig.AREA_INVITE_RANK_CACHE.copy().appendKey(areaCode);
    }

    @Override
    public void refreshSaveCashRank() {
        // Loops over the ten record-table indexes 0 through 9, paging each from offset 0. Unlike
        // the invite refresh there is no modification cutoff, so every row is reloaded on each
        // run.
        for (int i=0;i<10;i++){
            int startId = 0;
            loadSaveCash(i, startId);
        }
    }

    /**
     * 深度加载用户返利现金记录
     *
     * @param saveCashIndex : 记录表索引
     * @param startId       : 分页起始位置
     */
    private void loadSaveCash(int saveCashIndex, int startId) {
       // Uses the same paging, grouping and recursion as loadInviteRank at 500 rows per page, but
       // within one table index. It writes saved-cash amounts as double scores into the per-area
       // saved-cash sets.
       int limit=500;
        List<UserSaveCashDTO> saveCashList = userCountMapper.querySaveCashByPage(saveCashIndex,startId,limit);
        final Map<String, Set<ZSetOperations.TypedTuple>> areaMap = Maps.newHashMap() ;
        for (UserSaveCashDTO userSaveCashDTO : saveCashList) {
            final Set<ZSetOperations.TypedTuple> tuples = areaMap.getOrDefault(userSaveCashDTO.getLocationCode(), Sets.newHashSet());
            if (userSaveCashDTO.getSaveCash()!=null){
                tuples.add(new DefaultTypedTuple(userSaveCashDTO.getUserId(),userSaveCashDTO.getSaveCash().doubleValue()) );
            }
            areaMap.put(userSaveCashDTO.getLocationCode(),tuples);
        }
        if (areaMap.size() > 0) {
            areaMap.forEach((areaCode,tuples)->{redisZSetAdapter.add(buildKey(areaCode),tuples);});
            if (saveCashList.size()>0 && saveCashList.size()==limit){
                startId+=limit;
                loadSaveCash(saveCashIndex, startId);
            }
        }
    }
}
