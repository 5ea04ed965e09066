/*
 * Shared base for gold award strategies. commonJudgment counts the news view and stops for guests.
 * Otherwise it creates or refreshes the user's view record for the news, fills the parameter
 * object with that record, a gold type and a suspend flag, and passes it to the subclass's
 * calculator. Values loaded once in init give the configured tab type, advert rule, view time and
 * a random interval, which the check helpers compare against request values. initReadNum and the
 * number helpers work with a read count stored in Redis.
 */
package com.zennerix.localnews.news.strategy;

import com.zennerix.localnews.integration.MissionIntegrationService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.config.NewsProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.NewsRecordMapper;
import com.zennerix.localnews.news.domain.NewsStatisticsMapper;
import com.zennerix.localnews.news.param.ExecGoldCalParam;
import com.zennerix.localnews.news.param.ExecGoldParam;
import com.zennerix.localnews.news.vo.NewsGoldMeta;
import com.zennerix.localnews.news.vo.NewsRecord;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.RandomUtils;
import com.zennerix.newidea.component.tools.StringUtils;

import java.util.Date;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

public abstract class AbstractGoldenStrategy extends BaseService implements GoldenStrategy {
    //是否已达到浏览时间的标记
    public boolean viewTimeFlag = true;
    //是否满足获取积分广告的标记
    public boolean advertShowFlag = true;
    //是否系统频道标记
    public boolean tabTYpeFlag = true;

    @Resource
    public NewsRecordMapper newsRecordMapper;
    @Resource
    public UserIntegrationService userIntegrationService;
    @Resource
    public NewsStatisticsMapper newsStatisticsMapper;
    @Resource
    public RedisStringAdapter redisStringAdapter;
    @Resource
    public MissionIntegrationService missionIntegrationService;

    @Resource
    private NewsProperties newsProperties;

    //延时随机数
    public Integer randomInterval;

    //配置的频道标记
    public String configTabType;
    //配置的广告标记
    public String configAdvertShow;
    //配置的浏览时长
    public Integer configViewTime;

    /**
     * Runs once after injection, so randomInterval is drawn a single time per bean instance and
     * then stays fixed.
     */
    @PostConstruct
    public void init() {
        this.randomInterval = RandomUtils.getRandomTime(newsProperties.getAwardTimeLag());
        this.configTabType = newsProperties.getTabType();
        this.configAdvertShow = newsProperties.getShowAdvert();
        this.configViewTime = newsProperties.getViewTime();
    }

    /**
     * 公共积分判断：1.游客不计算积分 2.已领取过的只更新浏览记录
     * 3.其余情况更新或新增浏览记录后交给calculator计算
     *
     * @param execGoldCalParam
     */
    @Override
    public void commonJudgment(ExecGoldCalParam execGoldCalParam) {
        Long newsId = execGoldCalParam.getNewsId();
        Long userId = execGoldCalParam.getUserId();
        Integer viewTime = execGoldCalParam.getViewTime();
        String advertShow = execGoldCalParam.getAdvertShow();
        execGoldCalParam.getIsRecommendNews();
        NewsGoldMeta newsGoldMeta = execGoldCalParam.getNewsGoldMeta();

        // A null user or a user whose state is 3 counts as a guest; the view count below is raised
        // for guests too, because it runs before that check.
        UserBean userBean = userIntegrationService.selectUserFromCache(userId);
        //新闻点击量自增1
        newsStatisticsMapper.addActiveViews(newsId);

        NewsRecord nRecord;
        Date today = new Date();
        // Guests get gold type 1 and never reach calculator, and no view record is read or written
        // for them.
        if (isGuestUser(userBean)) {
            newsGoldMeta.setGoldType((byte) 1);
        } else {
            nRecord = newsRecordMapper.getByIds(newsId, userId, null);
            // When getGold is 2, the record is only refreshed and saved and calculator is not
            // called.
            if (null != nRecord && nRecord.getGetGold() == 2) {
                doUpdateRecord(newsGoldMeta, viewTime, nRecord);
            } else {
                // An existing record whose activeView is not 2 is refreshed and saved. A missing
                // record is built by generatorNewsRecord and inserted. An existing record whose
                // activeView is 2 is not written here. All three paths go on to calculator.
                if (nRecord != null && nRecord.getActiveView() != 2) {
                    doUpdateRecord(newsGoldMeta, viewTime, nRecord);
                } else if (null == nRecord) {
                    nRecord = generatorNewsRecord(execGoldCalParam);
                    newsRecordMapper.insertSelective(nRecord);
                }
                // These setters change only the in-memory record handed to calculator; no save
                // call follows in this method.
                nRecord.setUpdateTime(today);
                nRecord.setCheckTime(viewTime);
                nRecord.setAdViewType(Byte.valueOf(advertShow));
                boolean suspendFlag = isSuspend(userId);
                newsGoldMeta.setGoldType((byte) 1);
                execGoldCalParam.setNewsGoldMeta(newsGoldMeta);
                execGoldCalParam.setnRecord(nRecord);
                execGoldCalParam.setSuspendFlag(suspendFlag);

                // Subclass hook, called with nRecord, newsGoldMeta and suspendFlag already set on
                // the parameter.
                this.calculator(execGoldCalParam);
            }
        }
    }

    /**
     * Returns true when the user has no record with getGold 2, or when the latest one's
     * getGoldTime plus intervalNum seconds is at or before now. Example: gold taken at 10:00:00
     * with intervalNum 30 gives false until 10:00:30 and true from then on.
     */
    protected boolean isSuspend(Long userId) {
        NewsRecord record = newsRecordMapper.getOneByUserId(userId, (byte) 2);
        if (null != record) {
            //上次领奖时间加上间隔秒数
            Long endTime = record.getGetGoldTime().getTime() + (record.getIntervalNum() * 1000);
            Long now = System.currentTimeMillis();
            return endTime <= now;
        }
        return true;
    }

    /**
     * Builds a first-view record without saving it: getGold 1, activeView 2, checkTime set to the
     * current view time, and both timestamps set to now. The caller inserts it. Byte.valueOf
     * throws NumberFormatException if advertShow is not a decimal byte string.
     */
    NewsRecord generatorNewsRecord(ExecGoldParam execGoldParam) {
        Date today = new Date();
        NewsRecord nRecord;
        nRecord = new NewsRecord();
        nRecord.setId(nextSequence());
        nRecord.setNewsId(execGoldParam.getNewsId());
        nRecord.setUserId(execGoldParam.getUserId());
        nRecord.setUpdateTime(today);
        nRecord.setCheckTime(execGoldParam.getViewTime());
        nRecord.setGetGold((byte) 1);
        nRecord.setAddTime(today);
        nRecord.setLastLocation(execGoldParam.getTabType());
        nRecord.setAdViewType(Byte.valueOf(execGoldParam.getAdvertShow()));
        nRecord.setActiveView((byte) 2);
        return nRecord;
    }

    private boolean isGuestUser(UserBean user) {
        return user == null || user.getState() == 3;
    }

    /**
     * checkTime only grows. Example: a stored 40 with an incoming 25 keeps 40, while an incoming
     * 60 stores 60. viewTime must be non-null, or unboxing throws.
     */
    private void doUpdateRecord(NewsGoldMeta newsGoldMeta, Integer viewTime, NewsRecord nRecord) {
        newsGoldMeta.setGoldType((byte) 1);
        nRecord.setUpdateTime(new Date());
        if (viewTime > nRecord.getCheckTime()) {
            nRecord.setCheckTime(viewTime);
        }
        newsRecordMapper.updateByPrimaryKeySelective(nRecord);
    }

    /**
     * The key is a copy of the RECOMMEND_NEWS_READ constant with userId followed by today's date
     * in PATTERN_NO_DELIMITER_FORMAT, so the key changes whenever the formatted date changes.
     */
    private KeyGenerator getReadNewsCacheKey(Long userId) {
        KeyGenerator key = RedisConfig.RECOMMEND_NEWS_READ.copy();
        key.setKey(userId + DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date()));
        return key;
    }

    /**
     * 是否已达到浏览时间
     *
     * @param configViewTime
     * @param viewTime
     * @return
     */
    boolean checkViewTimeFlag(Integer configViewTime, Integer viewTime) {
        // Strictly greater, so a view time equal to the configured time fails. Both values must be
        // non-null.
        return viewTime > configViewTime;
    }

    /**
     * 是否符合领取广告类型
     *
     * @param configAdvertShow
     * @param advertShow
     * @return
     */
    boolean checkAdvertShowFlag(String configAdvertShow, String advertShow) {
        // False only when the configured value is "2" and the request's value is not "2". Example:
        // config "2" with request "1" gives false, and config "1" accepts any request.
        return !("2".equals(configAdvertShow) && !"2".equals(advertShow));
    }

    /**
     * 是否系统频道
     *
     * @param configTabType
     * @param tabType
     * @return
     */
    boolean checkTabTYpeFlag(String configTabType, String tabType) {
        // Same rule as checkAdvertShowFlag, applied to tab type: only a configured "2" restricts,
        // and then only a tab type of "2" passes.
        return !("2".equals(configTabType) && !"2".equals(tabType));
    }

    /**
     * 初始化当日限额
     *
     * @param key
     * @return
     */
    protected Integer initReadNum(KeyGenerator key) {
        // Overwrites the stored count with the full configured award count, sets its expiry from
        // DateUtils.getCurSeconds(), and returns that count.
        Integer number = newsProperties.getReadNumAwardCount();
        redisStringAdapter.set(key, number, DateUtils.getCurSeconds());
        return number;
    }

    /**
     * A cached count is treated as missing when StringUtils.isEmpty reports it empty.
     */
    protected boolean isNumberNotExsit(String number) {
        return StringUtils.isEmpty(number);
    }

    /**
     * Null, zero and negative counts all mean nothing is left.
     */
    protected boolean isNumberRemained(Integer number) {
        return null != number && number > 0;
    }
}
