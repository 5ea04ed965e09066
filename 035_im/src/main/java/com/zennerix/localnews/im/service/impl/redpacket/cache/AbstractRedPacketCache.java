/*
 * Base for the red-packet caches: loadCache simply delegates to the subclass's doLoadCache, and
 * clear either runs the subclass's doClear at once or hands it to the shared scheduled executor
 * after the requested number of seconds. Subclasses share the injected Redis adapters and
 * services, the five-minute default TTL, and getUserInfoWithDefaultValue, which never returns a
 * null user.
 */
package com.zennerix.localnews.im.service.impl.redpacket.cache;

import com.zennerix.localnews.im.config.RedPacketProperties;
import com.zennerix.localnews.im.dto.UserBean;
import com.zennerix.localnews.im.integration.UserIntegrationService;
import com.zennerix.localnews.im.param.RedPacketCacheClearParam;
import com.zennerix.localnews.im.service.RedPacketInfoService;
import com.zennerix.localnews.im.service.RedPacketReminderService;
import com.zennerix.localnews.im.service.TimingRedPacketPlanService;
import com.zennerix.localnews.im.service.impl.RedPacketCacheProxyService;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisListAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import java.util.Objects;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 读取缓存和清除缓存
 */
public abstract class AbstractRedPacketCache<R, P> implements RedPacketCache<R, P>, RedPacketCacheClearListener {


    protected Logger log = LoggerFactory.getLogger(getClass());

    /**
     * 缓存代理服务
     */
    @Autowired
    protected RedPacketCacheProxyService redPacketCacheProxyService;
    
    @Autowired
    protected RedisHashMapAdapter redisHashMapAdapter;
    
    @Autowired
    protected RedisStringAdapter redisStringAdapter;
    
    @Autowired
    protected RedisListAdapter redisListAdapter;
    
    @Autowired
    protected RedPacketProperties redPacketProperties;
    
    @Autowired
    protected RedPacketInfoService redPacketInfoService;

    @Autowired
    protected UserIntegrationService userIntegrationService;
    
    @Autowired
    protected TimingRedPacketPlanService timingRedPacketPlanService;
    
    @Autowired
    protected RedPacketReminderService redPacketReminderService;
    
    /**
     * Executor that runs delayed clears; only clear uses it, so a delayed doClear runs on its
     * threads and not on the caller's.
     */
    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
    
    /**
     * 聊天室红包信息默认时间 秒
     */
    protected static final long DEFAULT_CHAT_ROOM_PACKET_INFO_TIME = 5 * 60;
    
    @Override
    public R loadCache(P param){
        return doLoadCache(param);
    }

    protected abstract R doLoadCache(P param);

    @Override
    public void clear(RedPacketCacheClearParam param){
        // Objects.equals treats a null delay flag as false, so a param without the flag is cleared
        // immediately on the calling thread.
        if(Objects.equals(param.getDelay(), true)){
            // The delay is taken in seconds; for example a delaySecond of 3 removes the entry
            // about three seconds after the call.
            scheduledThreadPoolExecutor.schedule(() -> doDelayClear(param), param.getDelaySecond(), TimeUnit.SECONDS);
        }else{
            doClear(param);
        }
    }
    
    private void doDelayClear(RedPacketCacheClearParam param){
        if(log.isDebugEnabled()){
            log.debug("延迟执行清除缓存 param: {}", param);
        }
        // Exceptions are caught and logged here because a task run by the scheduler would
        // otherwise only surface through its unread future.
        try {
            doClear(param);
        } catch (Exception e) {
            log.error("清除缓存失败", e);
        }
    }
    
    protected abstract void doClear(RedPacketCacheClearParam param);
    
    protected UserBean getUserInfoWithDefaultValue(Long userId) {
        UserBean userBean = userIntegrationService.selectUserFromCache(userId);
        // When the user cannot be found in the user cache, a default record with the requested id
        // and empty nickname and head image is returned, so callers can read those fields without
        // null checks.
        if (Objects.isNull(userBean)) {
            userBean = new UserBean();
            userBean.setNickname("");
            userBean.setId(userId);
            userBean.setHeadImg("");
        }

        return userBean;
    }
    
}
