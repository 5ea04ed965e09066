/*
 * Runs the daily sign-in feature. It builds an eight-day window of sign-in records, with each
 * day's reward taken from a config list cached in Redis. It also rebuilds the per-area sign-in
 * leaderboards in Redis from ten sharded record tables, and sends reminders to users found in
 * yesterday's notification set but not in today's. Sign-in lists and counts are kept under
 * per-user Redis keys: listing rewrites the list key, while the count key is only read here.
 */
package com.zennerix.localnews.activity.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.activity.common.config.SignProperties;
import com.zennerix.localnews.activity.domain.SignConfigMapper;
import com.zennerix.localnews.activity.domain.SignRecordMapper;
import com.zennerix.localnews.activity.dto.SignLeaderBoard;
import com.zennerix.localnews.activity.dto.SignWarper;
import com.zennerix.localnews.activity.service.SignFacadeService;
import com.zennerix.localnews.activity.vo.SignConfig;
import com.zennerix.localnews.activity.vo.SignRecord;
import com.zennerix.localnews.base.service.LocationFacadeService;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.common.vo.Location;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.integration.PushMsgIntegrationService;
import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.redis.RedisZSetAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.StringUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.DefaultTypedTuple;
import org.springframework.data.redis.core.ZSetOperations;
import org.springframework.stereotype.Service;

@Service
public class SignServiceImpl extends BaseService implements SignFacadeService {

    private static final Logger logger = LoggerFactory.getLogger(SignServiceImpl.class);

    /**
     * 过期时间2天
     */
    private static final int EXPIRE_TIME = 60 * 60 * 24 * 2;

    /**
     * 展示8天
     */
    private static final int SIGN_LIST_LENGTH = 8;

    @Resource
    private SignConfigMapper signConfigMapper;

    @Resource
    private SignRecordMapper signRecordMapper;

    @Resource
    private UserAccountIntegrationService userAccountIntegrationService;


    @Resource
    private RedisStringAdapter redisStringAdapter;

    @Resource
    private RedisZSetAdapter redisZSetAdapter;

    @Resource
    private RedisSetAdapter redisSetAdapter;

    @Resource
    private UserIntegrationService userIntegrationService;
    @Resource
    private PushMsgIntegrationService pushMsgIntegrationService;

    @Resource
    private LocationFacadeService locationFacadeService;

    @Resource
    private SignProperties signProperties;


    /**
     * 获取签到列表
     */
    public SignWarper listSignRecord(Long userId, int platform) {
        SignWarper result = new SignWarper();

        Date date = new Date();

        // Index 0 with newList true gives days 1 to 8 dated from today onward, all unsigned, and
        // also overwrites the user's cached list in Redis.
        List<SignRecord> signRecords = buildSignList(0, date, userId, Boolean.TRUE);
        //暂时不实现次功能
        result.setAutoSign(Boolean.TRUE);
        //让signflag都为false,则可完成当天签到
        result.setTodaySignState(Boolean.TRUE);

        result.setSignReward(0L);

        Integer goldSum = userAccountIntegrationService.getUserUsableGold(userId);
        result.setTotalGold(BigDecimal.valueOf(goldSum.intValue()));

        result.setRecords(signRecords);

        result.setCount(getSignCount(userId));

        return result;
    }

    private KeyGenerator getSignCountKey(Long userId) {
        // The shared template is copied and the user id is appended, which gives one count key per
        // user.
        return RedisConfig.SIGN_COUNT_KEY.copy().appendKey(userId.toString());
    }

    private KeyGenerator getSignListKey(Long userId) {
        return RedisConfig.SIGN_LIST_KEY.copy().appendKey(userId.toString());

    }

    /**
     * A missing count key is reported as 1, not 0.
     */
    private int getSignCount(Long userId) {
        Integer count = this.redisStringAdapter.getInt(this.getSignCountKey(userId));
        return count == null ? 1 : count.intValue();
    }

    /**
     * 构造签到列表
     */
    private List<SignRecord> buildSignList(int startIndex, Date startDate, Long userId, boolean newList) {
        // Builds the eight slots of the window that holds day startIndex, then caches the whole
        // list under the user's list key for two days, replacing any earlier list.
        List<SignRecord> records = Lists.newArrayList();

        // The config must hold at least SIGN_LIST_LENGTH entries, because the last slot always
        // reads index 7.
        List<SignConfig> signConfigs = getSignConfigInfo();

        //起始数字
        int startNum = startIndex > SIGN_LIST_LENGTH ? (startIndex - 1) / SIGN_LIST_LENGTH
                * SIGN_LIST_LENGTH : 0;
        //起始索引
        int actualStartIndex = startIndex % SIGN_LIST_LENGTH;
        // For startIndex 10, startNum is 8 (days 9 to 16) and actualStartIndex is 2. A multiple of
        // 8 such as 16 would give 0, so it is mapped to 8 to put that day in the last slot. Index
        // 0 means no progress and puts today in slot 1.
        if (startIndex > 0 && actualStartIndex == 0) {
            actualStartIndex = SIGN_LIST_LENGTH;
        } else if (startIndex == 0) {
            actualStartIndex = 1;
        }

        for (int i = 0; i < SIGN_LIST_LENGTH; i++) {
            SignRecord record = new SignRecord();
            //签到循环序号
            int signDay = i + 1 + startNum;
            record.setSignDay(signDay);
            //设置时间
            if (startIndex == 0) {
                // With no progress, the window starts today and runs forward one day per slot.
                record.setSignDate(DateUtils.addField(startDate, Calendar.DAY_OF_MONTH, i));
            } else {
                // The slot holding day startIndex gets startDate, and earlier slots get past
                // dates. For startIndex 10, slot 0 (day 9) is startDate minus one day, and slot 7
                // (day 16) is startDate plus six.
                record.setSignDate(DateUtils.addField(startDate, Calendar.DAY_OF_MONTH,
                        i + 1 - actualStartIndex));
            }

            // On an existing list, days up to startIndex count as signed. For startIndex 10, days
            // 9 and 10 are signed and days 11 to 16 are not.
            if (newList) {
                //新列表，都设置为未签到
                record.setSignFlag(Boolean.FALSE);
            } else {
                //签到标志
                record.setSignFlag(startIndex >= signDay);
            }

            //设置奖励
            if (signDay >= SIGN_LIST_LENGTH) {
                // Day 8 and later all share the eighth config reward, so in any window past day 8
                // every slot gets that same reward.
                record.setSignReward(signConfigs.get(SIGN_LIST_LENGTH - 1).getReward());
            } else {
                record.setSignReward(signConfigs.get(i).getReward());
            }

            records.add(record);
        }
        //做签到缓存
        this.redisStringAdapter.set(this.getSignListKey(userId), records, EXPIRE_TIME);
        return records;
    }

    /**
     * 获取签到配置信息
     */
    public List<SignConfig> getSignConfigInfo() {

        // The anonymous subclass keeps the generic element type, so the cached JSON deserializes
        // into a List of SignConfig.
        TypeReference<List<SignConfig>> typeReference = new TypeReference<List<SignConfig>>() {
        };
        List<SignConfig> redisRet = this.redisStringAdapter.get(RedisConfig.SIGN_CACHE_KEY, typeReference);
        // A null or empty cache counts as a miss. An empty table result is still cached, but it is
        // reloaded on the next call.
        if (CollectionUtils.isNotEmpty(redisRet)) {
            return redisRet;
        }
        List<SignConfig> ret = signConfigMapper.listAll();
        // The config is cached for seven days (604800 seconds).
        this.redisStringAdapter.set(RedisConfig.SIGN_CACHE_KEY, ret, 60 * 60 * 24 * 7);

        return ret;
    }

    @Override
    public void syncSignRanking() {

        String tableName = "b_sign_record_";

        int counterLimit = 10;

        List<SignRecord> signRecordList = new ArrayList<>();

        // Records are spread over ten tables with suffixes 0 through 9; each table is queried in
        // turn and the results are merged.
        for (int i = 0; i < counterLimit; i++) {

            signRecordList.addAll(signRecordMapper.listSignRecordByUser(tableName + i));

        }

        // Records without an area code are dropped, and the rest are grouped by area code.
        Map<String, List<SignRecord>> signRecordMap = signRecordList.stream().filter(e -> StringUtils.isNotEmpty(e.getAreaCode())).collect(Collectors.groupingBy(SignRecord::getAreaCode));

        signRecordMap.forEach((k, v) -> {
            // Sorting by highest sign-in day first ranks the board and lets the threshold check
            // read the Nth entry directly.
            v = v.stream().sorted(Comparator.comparing(SignRecord::getSignDay).reversed()).collect(Collectors.toList());

            logger.info("扫描各地区排行榜信息->[{}]该地区签到榜信息:[{}]", k, JSONObject.toJSONString(v));

            LocationDetailDTO locationOptional = locationFacadeService.getLocationDetailByCode(k);


            // Areas with no location detail are skipped completely.
            if (null != locationOptional) {

                // An area that is not yet enabled is switched on only once it qualifies, and the
                // switch is saved through the location service. An area that is already enabled is
                // ranked with no check.
                if (!this.checkEnableSignBoard(locationOptional)) {
                    //如果没有满足条件就直接跳过本次
                    if (!this.checkIsSatisfiedEnableSignBoard(v)) {

                        // This return inside the forEach lambda skips only the current area.
                        return;
                    }
                    Location location = new Location();

                    location.setEnableSignBoard(1);

                    location.setCode(locationOptional.getCode());

                    locationFacadeService.update(location);
                }


                KeyGenerator signRecordKey = RedisConfig.SIGN_RANKING_KEY.copy().appendKey(k);

                Set<ZSetOperations.TypedTuple> tuples = new HashSet<>();


                v.forEach(e -> {

                    SignLeaderBoard.LeaderBoard leaderBoard = new SignLeaderBoard.LeaderBoard();

                    // Users missing from the Redis user store get no entry on the board.
                    Optional<UserInfoDTO> userInfoDTOOptional = Optional.ofNullable(userIntegrationService.getUserFromRedisDB(e.getUserId()));

                    userInfoDTOOptional.ifPresent(
                            userInfo -> {
                                // A null nickname becomes an empty string and an empty avatar
                                // becomes the default image. The zset score is the sign-in day.
                                leaderBoard.setNickname(userInfo.getNickname() == null ? "" : userInfo.getNickname())
                                        .setHeadImg(StringUtils.isEmpty(userInfo.getHeadImg()) ? userIntegrationService.getDefaultHeadImgUrl() : userInfo.getHeadImg())
                                        .setUserId(e.getUserId())
                                        .setCount(e.getSignDay());


                                tuples.add(new DefaultTypedTuple(leaderBoard, leaderBoard.getCount().doubleValue()));

                            }

                    );


                });

                // Removing the key first makes the write a full replacement, so users who no
                // longer have records drop off the board.
                redisZSetAdapter.remove(signRecordKey);

                redisZSetAdapter.add(signRecordKey, tuples);


            }


        });

    }

    private boolean checkEnableSignBoard(LocationDetailDTO locationOptional) {
        // The check is null-safe, and only an explicit value of 1 counts as enabled.
        return null != locationOptional.getEnableSignBoard() && 1 == locationOptional.getEnableSignBoard();
    }

    private boolean checkIsSatisfiedEnableSignBoard(List<SignRecord> signRecordList) {
        // The list must be sorted in descending order, hold at least openDemandSize records, and
        // its openDemandSize-th best day must reach openMinRequirement. With a size of 3 and a
        // minimum of 5, the days [9, 7, 4] fail because the third value is 4.
        return signRecordList.size() >= signProperties.getOpenDemandSize() && signRecordList.get(signProperties.getOpenDemandSize() - 1).getSignDay() >= signProperties.getOpenMinRequirement();
    }


    /**
     * 通知未签到用户
     */
    @Override
    public void noticeUserSign() {


        Date date = new Date();

        String today = DateUtils.formatDate(date);

        String yesterday = DateUtils.formatDate(DateUtils.addField(date, Calendar.DAY_OF_MONTH, -1));

        KeyGenerator signRecordKey = RedisConfig.SIGN_NOTIFICATION_KEY.copy().appendKey(today);

        KeyGenerator yesterdaySignRecordKey = RedisConfig.SIGN_NOTIFICATION_KEY.copy().appendKey(yesterday);

        // The set difference gives the user ids present in yesterday's notification set but absent
        // from today's, and those users are pushed a notice. Both keys come from the formatted
        // dates of now and now minus one day.
        Set<Long> userIdSet = redisSetAdapter.difference(yesterdaySignRecordKey, Long.class, signRecordKey);

        pushMsgIntegrationService.pushSignNotificationMsg(userIdSet);
    }
}
