/*
 * Holds the eligibility rules and the Redis-backed per-user state for the new-user sign-in gift.
 * canReceiveGift chains three checks. The first is whether the user was created after a configured
 * cutoff date. The second is whether a gift of the same type is already recorded in a Redis hash.
 * The third matches the streak day of the user's latest sign record against the gift packages
 * parsed from configuration JSON on every call. Separate Redis hashes keyed by user id hold the
 * sign-reminder flag, the list of received gifts, and the day's random gold amount, which is drawn
 * once from a configured range and reused until it is removed or expires. Date helpers build the
 * run of days for a sign window.
 */
package com.zennerix.localnews.activity.service.sign;

import com.alibaba.fastjson.JSONArray;
import com.zennerix.localnews.activity.common.config.SignProperties;
import com.zennerix.localnews.activity.common.constant.sign.SignGiftEnum;
import com.zennerix.localnews.activity.common.content.SignGiftContent;
import com.zennerix.localnews.activity.domain.SignRecordMapper;
import com.zennerix.localnews.activity.vo.SignGiftReceiveContent;
import com.zennerix.localnews.activity.vo.SignRecord;
import com.zennerix.localnews.common.config.ClientConfigProperties;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import lombok.AllArgsConstructor;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * 签到缓存和逻辑数据层
 **/
@Component
@AllArgsConstructor
public class DailySignNewCacheAndLogic {

    /**
     * Supplies the new-user cutoff date (signTimeFlag) and the gift package JSON array
     * (giftPackage).
     */
    private final SignProperties signProperties;

    private final UserIntegrationService userIntegrationService;

    private final RedisHashMapAdapter redisHashMapAdapter;


    /**
     * Source of the latest sign record, whose streak day decides gift eligibility.
     */
    @Resource
    protected SignRecordMapper signRecordMapper;

    private ClientConfigProperties clientConfigProperties;

    /**
     * 检查用户是否可领取礼包
     */
    public boolean canReceiveGift(Long userId, SignGiftEnum signGiftEnum){
        // Users created before the cutoff, or who already hold this gift type, are rejected before
        // the sign record is read.
        if (!hasReceiveGiftInterest(userId, signGiftEnum)){
            return false;
        }

        // 获取最后一次签到记录
        SignRecord signRecord = signRecordMapper.getLastSignRecord(userId);
        // No sign record means no streak, so no gift.
        if (Objects.isNull(signRecord)){
            return false;
        }
        // Eligibility depends on the streak in the last sign record: the streak day must match a
        // configured package of the requested gift type.
        SignGiftContent giftContent = getGiftPackage(signRecord.getSignDay());
        if (Objects.isNull(giftContent)){
            return false;
        }
        return Objects.equals(giftContent.getGiftType(), signGiftEnum.getCode());
    }

    /**
     * True only for a user found in the user cache, created after the configured cutoff, and with
     * no received gift of this type in Redis.
     */
    public boolean hasReceiveGiftInterest(Long userId, SignGiftEnum signGiftEnum){
        if (!isNewUser(userId)){
            // 非新用户
            return false;
        }
        if (hasReceiveGift(userId,signGiftEnum)){
            // 是否领取过新人礼包
            return false;
        }
        return true;
    }

    /**
     * 查询指定地区是否享有vip特权
     * @return true:享有vip特权
     */
    public boolean hasVipForAreaCode(String areaCode){
        // The common key holds a JSON array string of area codes; a missing or empty array grants
        // the privilege to no area.
        List<String> hasVipList=JSONArray.parseArray((String) clientConfigProperties.getCommonKeys().get("specialTabbarAreaCode"), String.class);
        if (CollectionUtils.isEmpty(hasVipList)){
            return false;
        }
        return hasVipList.contains(areaCode);
    }


    /**
     * 锁定用户显示签到提示框
     */
    public void openSignWarningToRedis(Long userId){
        UserInfoDTO user=userIntegrationService.getUserFromRedisDB(userId);
        if (Objects.isNull(user)){
            return;
        }
        // The field is the user id and the value is the nickname; nothing is written when the user
        // is not found, so isOpenSignWarning stays false for that user.
        redisHashMapAdapter.put(signWarningKey(),userId.toString(),user.getNickname());

    }

    /**
     * 判断用户是否已锁定显示签到提示框
     */
    public boolean isOpenSignWarning(Long userId){
        return redisHashMapAdapter.exists(signWarningKey(),userId.toString());
    }
    /**
     * 解除用户锁定显示签到提示框
     */
    public void closeSignWarningFromRedis(Long userId){
        redisHashMapAdapter.remove(signWarningKey(),userId.toString());
    }

    private KeyGenerator signWarningKey(){
        return RedisConfig.SIGN_WARNING_OPERATE_KEY.copy();
    }

    private boolean isNewUser(Long userId) {
        UserInfoDTO user=userIntegrationService.getUserFromRedisDB(userId);
        if (Objects.isNull(user)){
            // 用户未查询到
            return false;
        }
        // The check is strictly after, so a user created exactly at the cutoff instant is not new;
        // the cutoff string is parsed on every call.
        return user.getCreateTime().after(DateUtils.parse(signProperties.getSignTimeFlag()));
    }

    /**
     * 根据连续签到天数获取相应礼包信息
     * @param signDay 连续签到天数
     */
    public SignGiftContent getGiftPackage(Integer signDay) {
        // A streak of zero or less never earns a gift.
        if (signDay <= 0){
            return null;
        }
        String giftPackage = signProperties.getGiftPackage();
        List<SignGiftContent> giftPackages = JSONArray.parseArray(giftPackage,SignGiftContent.class);
        // Configured order matters, because the first package whose day equals the streak or
        // divides it wins. Example with packages for day 3 then day 7: streak 14 skips day 3 (14 %
        // 3 = 2) and returns the day-7 package, while streak 21 returns the day-3 package since 21
        // % 3 = 0.
        for (SignGiftContent content : giftPackages) {
            // 设置的签到天数|第几天 满足其中一个条件即可
            if (!Objects.equals(content.getSignDay(), signDay)){
                if (signDay % content.getSignDay() != 0){
                    continue;
                }
            }
            return content;
        }
        return null;
    }

    /**
     * 根据礼包类型获取相应礼包信息
     * @param giftEnum 礼包类型
     */
    private SignGiftContent getGiftPackage(SignGiftEnum giftEnum) {
        // Returns the first configured package of the given type, or null if none has it.
        String giftPackage = signProperties.getGiftPackage();
        List<SignGiftContent> giftPackages = JSONArray.parseArray(giftPackage,SignGiftContent.class);
        for (SignGiftContent content : giftPackages) {
            if (Objects.equals(content.getGiftType(),giftEnum.getCode())){
                return content;
            }
        }
        return null;
    }

    /**
     * 判断用户是否领取过指定类型的礼包
     */
    private boolean hasReceiveGift(Long userId,SignGiftEnum signGiftEnum ){
        List<SignGiftReceiveContent> giftList = userGiftList(userId);
        if (CollectionUtils.isEmpty(giftList)){
            return false;
        }

        // Any single received entry with the same type code counts as already received.
        for (SignGiftReceiveContent giftContent : giftList) {
            if (Objects.equals(giftContent.getGiftType(),signGiftEnum.getCode())){
                return true;
            }
        }
        return false;
    }

    /**
     * 查询用户礼包列表
     */
    public List<SignGiftReceiveContent> userGiftList(Long userId){
        TypeReference<List<SignGiftReceiveContent>> typeReference = new TypeReference<List<SignGiftReceiveContent>>(){};
        // Reads the user's field of the gift receive hash as a JSON list of received gifts.
        return redisHashMapAdapter.get(signUserGiftKey(),userId.toString(), typeReference);
    }

    /**
     * 获取签到领取礼包缓存key
     */
    public KeyGenerator signUserGiftKey(){
        return RedisConfig.SIGN_GIFT_RECEIVE_KEY.copy();
    }

    /**
     * 获取用户今日随机获取到的金币数量
     */
    public Long goldNumTodayRandom(Long userId){
        // A cached non-negative amount is reused so repeated calls in a day return the same
        // amount; a miss or a negative value draws a new one.
        Long result = redisHashMapAdapter.get(RedisConfig.SIGN_GIFT_GOLD_NUM_RANDOM,userId.toString(),Long.class);
        if (Objects.nonNull(result) && result >= 0){
            return result;
        }

        // 获取新人金币数量
        SignGiftContent giftContent = getGiftPackage(SignGiftEnum.SIGN_GIFT_NEW_USER);
        // 获取发放范围
        List<Integer> numList = Arrays.stream(giftContent.getReward().split("-")).map(Integer::parseInt).collect(Collectors.toList());
        Random ran = new Random();
        int goldNumRandom = ran.nextInt(numList.get(1) - numList.get(0) + 1) + numList.get(0);
        // 缓存随机金币数值 并且以天为单位有效时长

        redisHashMapAdapter.put(RedisConfig.SIGN_GIFT_GOLD_NUM_RANDOM,userId.toString(),Long.valueOf(goldNumRandom));
        // The expiry is set on the whole hash key, not on this user's field; its value is
        // DateUtils' today-end figure divided by 1000.
        redisHashMapAdapter.expire(RedisConfig.SIGN_GIFT_GOLD_NUM_RANDOM,DateUtils.getTodayEndMillis() / 1000);
        return Long.valueOf(goldNumRandom);
    }
    /**
     * 删除用户今日随机获取到的金币数量
     */
    public void removeGoldNumTodayRandom(Long userId){
        // Clears only this user's field, so the next goldNumTodayRandom call draws a fresh amount.
        redisHashMapAdapter.remove(RedisConfig.SIGN_GIFT_GOLD_NUM_RANDOM,userId.toString());
    }

    /**
     * @param day 最早一天
     * @param intervals 获取最早一天到现在的天数，最近指定天数
     */
    public ArrayList<Date> getDays(Date day, int intervals) {
        // Returns intervals consecutive dates starting at day, each keeping day's time of day; an
        // intervals value of zero or less gives an empty list.
        ArrayList<Date> pastDaysList = new ArrayList<>();
        for (int i = 0; i < intervals; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(day);
            // Setting DATE past the end of the month rolls over under Calendar's lenient default:
            // from Jan 30, i = 3 sets DATE 33, which becomes Feb 2.
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + i);
            Date today = calendar.getTime();
            pastDaysList.add(today);
        }
        return pastDaysList;
    }

    public Date getDay(Date day, int intervals){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        // intervals>=1
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - (intervals -1));
        return calendar.getTime();
    }
}
