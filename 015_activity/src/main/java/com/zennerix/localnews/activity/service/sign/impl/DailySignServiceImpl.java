/*
 * Daily check-in service: it works out a user's sign-in state and reward from yesterday's and the
 * latest sign records, and records either today's sign or a back-fill for yesterday. Each write
 * runs under a per-user distributed lock and checks the state again after locking. It then credits
 * gold (today's sign only), adds the user to a per-day Redis set, rebuilds the user's entry on a
 * per-area Redis leaderboard, and sends the streak to the warm-value and medal services. Read
 * paths build a two-month sign calendar and a leaderboard view for one area.
 */
package com.zennerix.localnews.activity.service.sign.impl;

import com.zennerix.localnews.activity.common.config.SignProperties;
import com.zennerix.localnews.activity.domain.SignRecordMapper;
import com.zennerix.localnews.activity.dto.CalendarSignDTO;
import com.zennerix.localnews.activity.dto.SignDTO;
import com.zennerix.localnews.activity.dto.SignLeaderBoard;
import com.zennerix.localnews.activity.service.SignConfigService;
import com.zennerix.localnews.activity.service.sign.DailySignService;
import com.zennerix.localnews.activity.vo.SignConfig;
import com.zennerix.localnews.activity.vo.SignRecord;
import com.zennerix.localnews.base.service.LocationFacadeService;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.integration.UserMedalIntegrationService;
import com.zennerix.localnews.integration.UserWarmIntegrationService;
import com.zennerix.localnews.param.AccountGoldParam;
import com.zennerix.localnews.param.UserMedalCounterParam;
import com.zennerix.localnews.user.enums.UserMedalCounterTypeEnum;
import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.param.UserWarmActionParam;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.redis.RedisZSetAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Lists;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

/**
 * Stateless apart from injected collaborators: all per-user state lives in the sign record table
 * and in Redis, so concurrent calls coordinate only through the distributed lock.
 */
@Service
@Component
public class DailySignServiceImpl extends BaseService implements DailySignService {

    /**
     * Supplies the reward table that getSignConfig searches by streak day.
     */
    @Autowired
    private SignConfigService signConfigService;

    @Resource
    protected SignRecordMapper signRecordMapper;

    /**
     * Sign and fill-sign take the same key from signLockKey, so the two operations for one user
     * run one at a time.
     */
    @Autowired
    private DistributedLock distributedLock;

    @Autowired
    private UserAccountIntegrationService userAccountIntegrationService;

    /**
     * Holds one ranking sorted set per area code, scored by streak length.
     */
    @Autowired
    private RedisZSetAdapter redisZSetAdapter;

    @Autowired
    private UserIntegrationService userIntegrationService;

    /**
     * Holds one set of user ids per calendar day, filled by record2redis.
     */
    @Autowired
    private RedisSetAdapter redisSetAdapter;

    @Autowired
    private LocationFacadeService locationFacadeService;

    /**
     * rankSize sets how many leaderboard entries getSignLeaderBoard reads.
     */
    @Autowired
    private SignProperties signProperties;

    @Autowired
    private UserWarmIntegrationService userWarmIntegrationService;

    @Autowired
    private UserMedalIntegrationService userMedalIntegrationService;

    /**
     * Returns generateSign's state plus a board flag that is 1 only when the area's location
     * detail exists and its enableSignBoard equals 1; a null location or null flag leaves it 0.
     */
    @Override
    public SignDTO signRecord(Long userId, String areaCode) {
        SignDTO signDTO = generateSign(userId);
        signDTO.setEnableSignBoard((byte)0);
        LocationDetailDTO locationDetailDTO = locationFacadeService.getLocationDetailByCode(areaCode);
        if(null != locationDetailDTO && null != locationDetailDTO.getEnableSignBoard()
                && locationDetailDTO.getEnableSignBoard() == 1){
            signDTO.setEnableSignBoard((byte)1);
        }
        return signDTO;
    }

    /**
     * Builds day-by-day calendars for the previous month and the current month and returns them as
     * one list, previous month first.
     */
    @Override
    public List<CalendarSignDTO> listSignRecord(Long userId) {
        //查询本月和上月
        Date now = new Date();
        String signDate = DateUtils.formatDate(now);
        // Only the year and month of this shifted date are used later, because getDayByMonth reads
        // just the first two dash-separated fields.
        String beforeDate = DateUtils.formatDate(DateUtils.addField(DateUtils.parseDate(signDate),Calendar.MONTH,-1));
        List<CalendarSignDTO> beforeSignRecords = getMonthSignRecord(userId,beforeDate);
        List<CalendarSignDTO> signRecords =  getMonthSignRecord(userId,signDate);
        beforeSignRecords.addAll(signRecords);
        return beforeSignRecords;
    }

    /**
     * Signs the user in for today. The result message is a failure when today is already signed or
     * the lock is held elsewhere; otherwise it is the default built message.
     */
    @Override
    public Message executeUserSign(Long userId,String areaCode) {
        Message message =  Message.build();
        //今天已经签到
        SignDTO signDTO = generateSign(userId);
        // Cheap check before locking, so repeat taps are rejected without touching the lock.
        if(signDTO.isTodaySignState()){
            return message.setSuccess(false).setMessage("用户已签到");
        }
        String requestId = String.valueOf(nextId());
        String lockKey = signLockKey(userId);
        // A failed lock is reported the same way as an existing sign, since another request for
        // this user is already in progress.
        if(distributedLock.lock(lockKey,requestId)){
            try {
                //加锁后重新确认签到状态
                signDTO = generateSign(userId);
                if(signDTO.isTodaySignState()){
                    return message.setSuccess(false).setMessage("用户已签到");
                }
                Long id = nextId();
                // Streak continues from yesterday: if yesterday's record has signDay 4, count is 4
                // and today's record gets 5. With no sign yesterday count is 0, so the streak
                // restarts at 1.
                int signDay = signDTO.getCount().intValue() + 1;
                Date date = new Date();
                // The stored reward is the gold generateSign chose for this streak day, so the
                // record and the gold credit below use the same amount.
                SignRecord signRecord = new SignRecord(id,userId,date,signDay,signDTO.getGold().longValue(),false,areaCode);
                signRecordMapper.insertSelective(signRecord);
                //用户加金币
                AccountGoldParam param = new AccountGoldParam(userId,"USABLE_GOLD",true,signDTO.getGold(),id,
                        "SIGN_DAILY");
                userAccountIntegrationService.addGold(param);
                //签到数据记入redis
                record2redis(userId,date);
                rankingSignRecord(userId);
                afterHandOutWarm(userId, signDay);
                changeSignMedalCountInfo(userId,signDay);
                return message;
            } finally {
                // Released in finally with the same requestId used to lock, so early returns
                // inside the block still unlock.
                distributedLock.unlock(lockKey,requestId);
            }
        }else{
            return message.setSuccess(false).setMessage("用户已签到");
        }
    }

    /**
     * Keyed only by user id, so sign and fill-sign for the same user contend for one lock.
     */
    private String signLockKey(Long userId){
        return "SIGN_LOCK_" + userId;
    }

    /**
     * Sends the plain SIGN warm action, then the streak-based one; only today's sign path calls
     * this, while fill-sign sends only the streak action.
     */
    private void afterHandOutWarm(Long userId, int signDay){
        UserWarmActionParam userWarmActionParam = UserWarmActionParam.builder().build();
        userWarmActionParam.setWarmRuleEnum(WarmRuleEnum.SIGN);
        userWarmActionParam.setUserId(userId);
        userWarmIntegrationService.updateWarm(userWarmActionParam);
        afterHandOutContinuitySignWarm(userId, signDay);
    }

    /**
     * The streak length goes to the warm service as a string in extData.
     */
    private void afterHandOutContinuitySignWarm(Long userId, int signDay){
        UserWarmActionParam userWarmActionParam = UserWarmActionParam.builder().build();
        userWarmActionParam.setWarmRuleEnum(WarmRuleEnum.CONTINUITY_SIGN);
        userWarmActionParam.setUserId(userId);
        userWarmActionParam.setExtData(String.valueOf(signDay));
        userWarmIntegrationService.updateWarm(userWarmActionParam);
    }

    /**
     * Sends the streak length as the replace number of the sign medal counter; callers pass the
     * final streak after any fill adjustment.
     */
    private void changeSignMedalCountInfo(Long userId,int signDay){

        UserMedalCounterParam userMedalCounterParam = new UserMedalCounterParam();
        userMedalCounterParam.setOperatorType(UserMedalCounterTypeEnum.SIGN_MEDAL.name());
        userMedalCounterParam.setReplaceNum(signDay);
        userMedalCounterParam.setUserId(userId);
        userMedalIntegrationService.changeMedalCounter(userMedalCounterParam);
    }

    /**
     * Adds the user to the set for the given day; fill-sign passes today's date here, not the
     * back-filled day.
     */
    private void record2redis(Long userId, Date date){
        //userId + date 签到数据存入redis
        KeyGenerator signRecordKey = RedisConfig.SIGN_NOTIFICATION_KEY.copy().appendKey(DateUtils.formatDate(date));
        redisSetAdapter.add(signRecordKey, new Object[]{userId});
        // The expiry is set again on every add, so the set lives for this span after its most
        // recent addition.
        redisSetAdapter.expire(signRecordKey,172800);

    }

    /**
     * Rebuilds the user's leaderboard entry from the database. It treats element 0 of the user's
     * records as the newest and element 1 as the one before, so it relies on the mapper returning
     * records newest first.
     */
    private void rankingSignRecord(Long userId){
        //更新签到排行榜数据
        List<SignRecord> signRecordList = signRecordMapper.listUserSignRecord(userId);
        if(CollectionUtils.isNotEmpty(signRecordList)){
            //获取用户信息
            UserInfoDTO userInfoDTO = userIntegrationService.getUserFromRedisDB(userId);
            // With no cached user info neither the board update nor the old-area cleanup below
            // happens.
            if(null == userInfoDTO){
                return;
            }
            //获取最新的签到数据更新签到排行榜
            SignRecord todaySign = signRecordList.get(0);
            String areaCode = todaySign.getAreaCode();
            // A record without an area code updates no board, but the area-change check below
            // still runs.
            if(StringUtils.isNotEmpty(areaCode)){
                SignLeaderBoard.LeaderBoard leaderBoard = new SignLeaderBoard.LeaderBoard();
                leaderBoard.setUserId(todaySign.getUserId());
                leaderBoard.setCount(todaySign.getSignDay());
                leaderBoard.setNickname(userInfoDTO.getNickname() == null ? "" : userInfoDTO.getNickname());
                leaderBoard.setHeadImg(StringUtils.isEmpty(userInfoDTO.getHeadImg()) ? userIntegrationService.getDefaultHeadImgUrl()
                        : userInfoDTO.getHeadImg());
                KeyGenerator signRecordKey = RedisConfig.SIGN_RANKING_KEY.copy().appendKey(areaCode);

                //在前100名中存在的用户需要重新计算积分,不存在的需要插入数据
                Set<SignLeaderBoard.LeaderBoard> leaderBoardSet = redisZSetAdapter.range(signRecordKey,
                        0,100, true, SignLeaderBoard.LeaderBoard.class);
                Optional<SignLeaderBoard.LeaderBoard> boardOptional =
                            leaderBoardSet.stream().filter(e-> e.getUserId().equals(leaderBoard.getUserId())).findFirst();
                // The stored member carries the old count and profile, so it is removed by value
                // first; adding the new entry alone would leave the old one next to it.
                if(boardOptional.isPresent()){
                //对签到排行数据进行更新
                    redisZSetAdapter.remove(signRecordKey,new Object[]{boardOptional.get()});
                    redisZSetAdapter.add(signRecordKey, leaderBoard, leaderBoard.getCount());
                }else{
                //记录不存在,直接插入
                    redisZSetAdapter.add(signRecordKey, leaderBoard, leaderBoard.getCount());
                }
            }
            //连续签到判断签到区域是否变化
            if(todaySign.getSignDay() >= 2 && signRecordList.size() >= 2){
                SignRecord yesterdaySign = signRecordList.get(1);
                String lastAreaCode = yesterdaySign.getAreaCode();
                //变更了签到区域
                if(StringUtils.isNotEmpty(lastAreaCode) && !lastAreaCode.equals(areaCode)){
                    SignLeaderBoard.LeaderBoard leaderBoard = new SignLeaderBoard.LeaderBoard();
                    leaderBoard.setUserId(todaySign.getUserId());
                    KeyGenerator signRecordKey = RedisConfig.SIGN_RANKING_KEY.copy().appendKey(lastAreaCode);
                    //在原区域前100名中存在的用户需要从原区域排行榜移除
                    Set<SignLeaderBoard.LeaderBoard> leaderBoardSet = redisZSetAdapter.range(signRecordKey,
                                        0,100, true, SignLeaderBoard.LeaderBoard.class);
                    Optional<SignLeaderBoard.LeaderBoard> boardOptional =
                                    leaderBoardSet.stream().filter(e-> e.getUserId()
                                               .equals(leaderBoard.getUserId())).findFirst();
                    boardOptional.ifPresent(e-> redisZSetAdapter.remove(signRecordKey,new Object[]{e}));
                }
            }
        }
    }


    /**
     * Back-fills yesterday's sign. It inserts a zero-reward record flagged as a fill and, if today
     * is already signed, pushes today's streak up by one.
     */
    @Override
    public Message executeUserFillSign(Long userId,String areaCode) {
        Message message =  Message.build();
        SignDTO signDTO = generateSign(userId);
        //只有当昨天没有签到，才可以补签
        if(!signDTO.isYesterdaySignState()){
            return message.setSuccess(false).setMessage("当前用户已补签");
        }
        String requestId = String.valueOf(nextId());
        String lockKey = signLockKey(userId);
        // The same lock as executeUserSign, so a fill and a sign for one user cannot interleave.
        if(distributedLock.lock(lockKey,requestId)){
          try {
           //加锁后重新确认补签状态
           signDTO = generateSign(userId);
           if(!signDTO.isYesterdaySignState()){
               return message.setSuccess(false).setMessage("当前用户已补签");
           }
           Long id = nextId();
           Date yesterday = DateUtils.addField(new Date(),Calendar.DATE,-1);
           Date date = new Date();
           //查询前天连续签到记录
           SignRecord beforeSignRecord = signRecordMapper.getBeforeYesterDaySignRecord(userId);
           // The fill record continues the streak from the day before yesterday: a record there
           // with signDay 3 gives the fill record 4; with none the fill starts at 1.
           int signDay = 1;
           if(beforeSignRecord != null){
                 signDay += beforeSignRecord.getSignDay();
           }
           // Reward is 0 and the fill flag is true, and no gold is credited on this path.
           SignRecord signRecord = new SignRecord(id,userId,yesterday,signDay,0L,true,areaCode);
           signRecordMapper.insertSelective(signRecord);
           //如果今天签到了重新更改
            if(signDTO.isTodaySignState()){
                signRecordMapper.updateTodaySign(userId,DateUtils.formatDate(date),signDay+1);
            }
            //签到数据记入redis
            record2redis(userId,date);
            //排行榜排序
            rankingSignRecord(userId);
            //勋章情况变化
            changeSignMedalCountInfo(userId,signDTO.isTodaySignState() ? signDay+1 : signDay);
            //连续签到暖心值
            afterHandOutContinuitySignWarm(userId, signDTO.isTodaySignState() ? signDay+1 : signDay);
            return message;
          } finally {
            distributedLock.unlock(lockKey,requestId);
          }
        }else{
            return message.setSuccess(false).setMessage("当前用户已补签");
        }
    }

    /**
     * Returns null for a missing user id or area code, or when the area's board is not enabled (no
     * location, null flag, or flag 0).
     */
    @Override
    public SignLeaderBoard getSignLeaderBoard(Long userId, String areaCode) {
        if(userId == null || StringUtils.isEmpty(areaCode)){
            logger.warn("请求签到排行榜参数错误,userId:[{}],areaCode:[{}]",userId,areaCode);
            return null;
        }
        LocationDetailDTO locationDetailDTO = locationFacadeService.getLocationDetailByCode(areaCode);
        if(null == locationDetailDTO || null == locationDetailDTO.getEnableSignBoard()
                              || 0 == locationDetailDTO.getEnableSignBoard()){
            return null;
        }
        KeyGenerator signRecordKey = RedisConfig.SIGN_RANKING_KEY.copy().appendKey(areaCode);
        // Reads entries 0 to rankSize-1 of the area's sorted set.
        Set<SignLeaderBoard.LeaderBoard> leaderBoardSet = redisZSetAdapter.range
                                      (signRecordKey,
                                      0,
                                      signProperties.getRankSize() -1,
                                       true,
                                       SignLeaderBoard.LeaderBoard.class);
        SignLeaderBoard signLeaderBoard = new SignLeaderBoard();
        signLeaderBoard.setUserId(userId);
        //排名记录
        int index = 1;
        //用户自己的信息
        for(SignLeaderBoard.LeaderBoard e : leaderBoardSet){
            e.setRanking(index);
            if(signLeaderBoard.getUserId().equals(e.getUserId())){
                // When the caller appears in the list, the entry's matching properties, its
                // ranking among them, are copied onto the response.
                BeanUtils.copyProperties(e,signLeaderBoard);
            }
            index++;
        }
        signLeaderBoard.setLeaderBoardList(leaderBoardSet);
        //当前用户没有排名
        if(null == signLeaderBoard.getRanking()){
            UserInfoDTO user = userIntegrationService.getUserFromRedisDB(signLeaderBoard.getUserId());
            if(null != user){
                signLeaderBoard.setHeadImg(user.getHeadImg());
                signLeaderBoard.setNickname(user.getNickname());
                //查询今天用户的签到情况
                SignRecord signRecord = signRecordMapper.getTodaySignRecord(userId);
                if(null != signRecord){
                    //查看签到区域
                    if(areaCode.equals(signRecord.getAreaCode() == null ? "" : signRecord.getAreaCode())){
                        signLeaderBoard.setCount(signRecord.getSignDay());
                    }
                }else{
                    //查看昨天的签到数据
                    SignRecord yesterdaySignRecord = signRecordMapper.getYesterdaySignRecord(userId);
                    if(null != yesterdaySignRecord && areaCode.equals(yesterdaySignRecord.getAreaCode() == null ? "" : yesterdaySignRecord.getAreaCode())){
                        signLeaderBoard.setCount(yesterdaySignRecord.getSignDay());
                    }
                }
            }else{
                // Unknown users get the default head image and an empty nickname, and no count.
                signLeaderBoard.setHeadImg(userIntegrationService.getDefaultHeadImgUrl());
                signLeaderBoard.setNickname("");
            }
        }
        signLeaderBoard.setLeaderBoardList(leaderBoardSet);
        return signLeaderBoard;
    }

    /**
     * Streak days below 7 look up the config whose date equals the day; day 7 and above, or a
     * lower day with no matching entry, use the day-7 config. For example, day 3 uses config 3 and
     * day 10 uses config 7. The final get() throws if no day-7 config exists.
     */
    protected SignConfig getSignConfig(int signDay){
        List<SignConfig> signConfigList = signConfigService.allSignConfig();
        if(signDay < 7){
            for(SignConfig travSignConfig : signConfigList){
                if(travSignConfig.getDate() == signDay){
                    return travSignConfig;
                }
            }
        }
        return signConfigList.stream()
                .filter(signConfig -> signConfig.getDate() == 7)
                .findFirst()
                .get();
    }

    /**
     * 根据用户ID获取签到按钮
     */
    protected SignDTO generateSign(Long userId){
        // The yesterday flag is set true when yesterday has no record, and the branches below only
        // ever set it true again.
        SignDTO signDTO = new SignDTO();
        SignRecord yesterdaySignRecord = signRecordMapper.getYesterdaySignRecord(userId);
        signDTO.setYesterdaySignState(yesterdaySignRecord == null);
        SignRecord signRecord = signRecordMapper.getLastSignRecord(userId);
        //表示从未有签到记录
        if(signRecord == null){
            signDTO.setGold(getSignConfig(1).getReward().intValue());
            signDTO.setCount(0L);
            signDTO.setYesterdaySignState(true);
        }else{
            //今天是否已经签到过
            Date today = new Date();
            // Signed today: count is today's streak, and gold is the reward for the following day,
            // e.g. signDay 2 shows the day-3 reward.
            if(org.apache.commons.lang3.time.DateUtils.isSameDay(signRecord.getSignDate(),today)){
                signDTO.setTodaySignState(true);
                signDTO.setGold((getSignConfig(signRecord.getSignDay() + 1)).getReward().intValue());
                signDTO.setCount(signRecord.getSignDay().longValue());
            }else{
                //昨天是否为连续签到
                if(yesterdaySignRecord == null){
                    signDTO.setGold(getSignConfig(1).getReward().intValue());
                    signDTO.setCount(0L);
                    signDTO.setYesterdaySignState(true);
                }else{
                    signDTO.setGold((getSignConfig(yesterdaySignRecord.getSignDay() + 1)).getReward().intValue());
                    signDTO.setCount(yesterdaySignRecord.getSignDay().longValue());
                }
            }
        }
        return signDTO;
    }

    /**
     * Marks each calendar day that has a sign record, and copies the record's fill flag. It
     * compares every day with every record of the month; if two records share a day, the later one
     * in the list sets the fill flag.
     */
    private List<CalendarSignDTO> getMonthSignRecord(Long userId,String signDate){
        List<CalendarSignDTO> signRecords = generateMonthSign(signDate);
        List<SignRecord> signRecordList = signRecordMapper.getMonthSignRecord(userId,signDate);
        signRecords.forEach(calendarSignDTO -> signRecordList.forEach(

                signRecord -> {
                    // Both sides must be zero-padded yyyy-MM-dd strings for equals to match, which
                    // getDayByMonth guarantees for the calendar side.
                    String signRecordDate = DateUtils.formatAtWill(signRecord.getSignDate(),"yyyy-MM-dd");
                    if(signRecordDate.equals(calendarSignDTO.getSignDate())){
                        calendarSignDTO.setSignFlag(true);
                        calendarSignDTO.setFill(signRecord.getFillSign());
                    }
                }
        ));
        return signRecords;
    }


    /**
     * One calendar entry per day of the month, in day order, with sign flags left unset until
     * getMonthSignRecord marks them.
     */
    private List<CalendarSignDTO> generateMonthSign(String signDate) {
        List<String> monthDates = getDayByMonth(signDate);
        List<CalendarSignDTO> calendarSignDTOS = Lists.newArrayListWithCapacity(monthDates.size());
        for(String monthDate : monthDates){
            CalendarSignDTO calendarSignDTO = new CalendarSignDTO();
            calendarSignDTO.setSignDate(monthDate);
            calendarSignDTOS.add(calendarSignDTO);
        }
        return calendarSignDTOS;
    }

    /**
     * Expects a string whose first two dash-separated fields are numeric year and month; other
     * input throws from parseInt or from indexing the split result.
     */
    private List<String> getDayByMonth(String signDate) {
        int yearParam = Integer.parseInt(StringUtils.split(signDate, "-")[0]);
        int monthParam = Integer.parseInt(StringUtils.split(signDate, "-")[1]);
        List list = Lists.newArrayList();
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so the calendar holds exactly the first day of the
        // requested month; Calendar months are zero-based, hence monthParam - 1.
        calendar.clear();
        calendar.set(yearParam, monthParam - 1, 1);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // The actual maximum gives the month's real length, 28 to 31 days, leap years included.
        int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= day; i++) {
            String monthDate = null;
            // The four cases cover every month/day combination, so each day gets a zero-padded
            // string: month 2, day 5 gives year-02-05; month 11, day 12 gives year-11-12.
            if (month < 10 && i < 10) {
                monthDate = String.valueOf(year) + "-" + "0" + month + "-" + "0" + i;
            }
            if (month < 10 && i >= 10) {
                monthDate = String.valueOf(year) + "-" + "0" + month + "-" + i;
            }
            if (month >= 10 && i < 10) {
                monthDate = String.valueOf(year) + "-" + month + "-" + "0" + i;
            }
            if (month >= 10 && i >= 10) {
                monthDate = String.valueOf(year) + "-" + month + "-" + i;
            }
            list.add(monthDate);
        }
        return list;
    }
}
