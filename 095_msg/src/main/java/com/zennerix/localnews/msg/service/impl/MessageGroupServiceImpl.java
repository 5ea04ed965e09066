/*
 * Manages group push message records. New drafts get ids from a Redis counter, and a message is
 * either pushed at once through the dispatcher or scheduled as a one-time task that fires at the
 * record's push time. Status changes tie these paths together: cancelling removes the scheduled
 * task and sets a Redis blacklist flag, and moving to awaiting send clears that flag, so
 * isBlackMsgId can tell consumers to skip cancelled messages. Two small Guava caches sit in front
 * of the database and Redis, both keyed by message id: the built PushMessage and the blacklist
 * flag.
 */
package com.zennerix.localnews.msg.service.impl;

import com.zennerix.localnews.mq.common.constant.SendTypeEunm;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.config.PushMessageStatusEnum;
import com.zennerix.localnews.msg.constant.PushMsgConstant;
import com.zennerix.localnews.msg.constant.RedisConfig;
import com.zennerix.localnews.msg.domain.MsgGroupPushMapper;
import com.zennerix.localnews.msg.param.PushMessageParam;
import com.zennerix.localnews.msg.param.PushMsgBuildParam;
import com.zennerix.localnews.msg.service.MessageGroupService;
import com.zennerix.localnews.msg.service.PushMessageDispatcher;
import com.zennerix.localnews.msg.task.PushMessageTask;
import com.zennerix.localnews.msg.vo.MsgGroupPushBean;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.schedule.ScheduleService;
import com.zennerix.newidea.component.schedule.builder.OnceTaskBuilder;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MessageGroupServiceImpl implements MessageGroupService {

    private static final Logger log = LoggerFactory.getLogger(MessageGroupServiceImpl.class);

    private final MsgGroupPushMapper msgGroupPushMapper;
    private final RedisStringAdapter redisStringAdapter;
    private final PushMessageHandler pushMessageHandler;
    private final ScheduleService scheduleService;
    private final PushMessageTask pushMessageTask;
    private final PushMessageDispatcher dispatcher;

    /**
     * Message id to the PushMessage built from the stored row, holding at most 100 entries. An
     * entry is dropped 5 seconds after its last read, and changeStatus refreshes it so this node
     * sees the new status at once.
     */
    private LoadingCache<Long, PushMessage> cache;

    /**
     * Local copy of the Redis blacklist flag per id, holding at most 1000 entries; each entry is
     * reloaded from Redis 5 seconds after it was written.
     */
    private LoadingCache<Long, Boolean> blackCache;

    @Autowired
    public MessageGroupServiceImpl(MsgGroupPushMapper msgGroupPushMapper,
                                   RedisStringAdapter redisStringAdapter,
                                   PushMessageHandler pushMessageHandler,
                                   ScheduleService scheduleService,
                                   PushMessageTask pushMessageTask,
                                   PushMessageDispatcher dispatcher) {
        this.msgGroupPushMapper = msgGroupPushMapper;
        this.redisStringAdapter = redisStringAdapter;
        this.pushMessageHandler = pushMessageHandler;
        this.scheduleService = scheduleService;
        this.pushMessageTask = pushMessageTask;
        this.dispatcher = dispatcher;
        // Both caches must exist before loadCache or isBlackMsgId is called; their loaders use the
        // mapper and Redis adapter assigned just above.
        initLocalCache();
    }

    @Override
    public Message save(MsgGroupPushBean groupPushBean) {
        Date now = new Date();
        int result;
        // A null id means a new record; otherwise the stored record is edited in place.
        if (groupPushBean.getId() == null) {

            // The id comes from the Redis counter keyed INCREMENT_STATISTICS_MSG_ID, with
            // MIN_STATISTICS_MSG_ID passed as its default.
            groupPushBean.setId(incrementMsgId());
            groupPushBean.setCreateTime(now);
            groupPushBean.setUserTotal(0);
            groupPushBean.setModifyTime(now);
            // The period falls back to 24 only when the caller left it unset.
            if (groupPushBean.getPeriodTime() == null) {
                groupPushBean.setPeriodTime(24);
            }
            // Every new record starts as awaiting confirmation, whatever status the caller sent.
            groupPushBean.setStatus(PushMessageStatusEnum.STAY_CONFIRM.getType());
            result = msgGroupPushMapper.insert(groupPushBean);
        } else {

            MsgGroupPushBean existsGroupMsg = msgGroupPushMapper.selectByPrimaryKey(groupPushBean.getId());
            // Edits are refused only while a message is being sent or after it has been sent; a
            // record in any other status may be overwritten.
            if (PushMessageStatusEnum.HAS_BEEN_SEND.getType().equals(existsGroupMsg.getStatus())
                    || PushMessageStatusEnum.BEING_SEND.getType().equals(existsGroupMsg.getStatus())) {
                return Message.build(false, "消息推送中或已推送，无法编辑");
            }
            groupPushBean.setModifyTime(now);
            result = msgGroupPushMapper.updateByPrimaryKeySelective(groupPushBean);
        }

        // isTiming is compared as a string against the send-type codes. An immediate send drops
        // any pending scheduled task, and both send types clear the blacklist flag so that an
        // earlier cancel no longer blocks the push. Any other value leaves both the timer and the
        // flag untouched.
        if (SendTypeEunm.SEND_NOW.getType().equals(String.valueOf(groupPushBean.getIsTiming()))) {

            removeTimer(groupPushBean.getId());
            removeBlack(groupPushBean.getId());
        } else if (SendTypeEunm.SEND_TIMING.getType().equals(String.valueOf(groupPushBean.getIsTiming()))) {

            removeBlack(groupPushBean.getId());
        }

        // The result wraps the affected row count from the insert or update.
        return Message.build(result);
    }

    @Override
    public Message pushNow(MsgGroupPushBean groupPushBean) {

        // The message is handed to the dispatcher before the record is touched, and the blacklist
        // flag is cleared afterwards.
        dispatcher.push(pushMessageHandler.generateMessage(groupPushBean));
        removeBlack(groupPushBean.getId());

        // A fresh bean is used so the selective update writes only the id, the current time as
        // push time, and the status the caller passed.
        MsgGroupPushBean modifyPushInfo = new MsgGroupPushBean();
        modifyPushInfo.setId(groupPushBean.getId());
        modifyPushInfo.setPushTime(new Date());
        modifyPushInfo.setStatus(groupPushBean.getStatus());
        msgGroupPushMapper.updateByPrimaryKeySelective(modifyPushInfo);

        return Message.build();
    }

    @Override
    public void createTimer(MsgGroupPushBean entity) {

        // The callback parameter carries the id, a prebuilt message and the start time, which is
        // the entity's push time.
        PushMsgBuildParam timerParam = new PushMsgBuildParam();
        timerParam.setMessageId(entity.getId());
        timerParam.setPushMessage(pushMessageHandler.generateMessage(entity));
        timerParam.setStartTime(entity.getPushTime());

        // The old task under the same id-derived name is removed first, so saving again replaces
        // the schedule rather than adding a second task.
        removeTimer(entity.getId());
        scheduleService.push(
                OnceTaskBuilder.builder(PushMessageTask.generateTaskName(entity.getId()),
                        timerParam.getStartTime(),
                        pushMessageTask).callbackParam(timerParam).build());
    }

    /**
     * 移除定时任务
     *
     * @param msgId 消息ID
     */
    private void removeTimer(Long msgId) {
        // The task name is derived only from the id, so each message has at most one scheduled
        // task under its name.
        String taskName = PushMessageTask.generateTaskName(msgId);
        log.info("移除定时任务:{}", taskName);
        scheduleService.remove(taskName);
    }

    @Override
    public Long incrementMsgId() {
        // Incrementing in Redis keeps ids unique across every node that shares the same Redis
        // instance.
        return redisStringAdapter.incrementWithDefault(RedisConfig.INCREMENT_STATISTICS_MSG_ID, PushMsgConstant.MIN_STATISTICS_MSG_ID);
    }

    @Override
    public boolean isGroupMsg(Long msgId) {

        if (msgId == null) {
            return false;
        }

        // Both bounds are exclusive, so an id equal to MIN_STATISTICS_MSG_ID or
        // MAX_STATISTICS_MSG_ID is not a group message.
        return msgId > PushMsgConstant.MIN_STATISTICS_MSG_ID && msgId < PushMsgConstant.MAX_STATISTICS_MSG_ID;
    }

    /**
     * Removal goes straight to Redis. A node's blackCache can still return the old value for up to
     * 5 seconds after it was loaded.
     */
    private void removeBlack(Long msgId) {

        // The key is a copy of BLACK_MSG_ID with the id appended, which is the same key that
        // addBlack and the blackCache loader build.
        redisStringAdapter.remove(
                RedisConfig.BLACK_MSG_ID
                        .copy()
                        .appendKey(msgId)
        );
    }

    /**
     * Stores TRUE under the id's blacklist key with an expiry argument of 1L * 24 * 3600 = 86400.
     */
    private void addBlack(Long msgId) {

        redisStringAdapter.set(
                RedisConfig.BLACK_MSG_ID
                        .copy()
                        .appendKey(msgId),
                Boolean.TRUE,
                1L * 24 * 3600
        );
    }

    @Override
    public boolean isBlackMsgId(Long msgId) {

        // Reads through the local cache, so a cancel made on another node can be seen up to 5
        // seconds late; an absent Redis key loads as false.
        Boolean hit = blackCache.getUnchecked(msgId);
        return Boolean.TRUE.equals(hit);
    }

    @Override
    public Message changeStatus(Long msgId, PushMessageStatusEnum status) {

        // Status is checked before the id, and either failure returns without touching the
        // database or the cache.
        if (null == status) {
            return Message.build(false, "变更状态不存在");
        }

        if (null == msgId) {
            return Message.build(false, "该消息不存在");
        }

        MsgGroupPushBean updateEntity = new MsgGroupPushBean();
        updateEntity.setId(msgId);
        updateEntity.setStatus(status.getType());

        // CANCEL removes the timer and sets the flag; STAY_CONFIRM only removes the timer;
        // STAY_SEND only clears the flag. Every other status just updates the row.
        if (PushMessageStatusEnum.CANCEL.equals(status)) {

            removeTimer(msgId);
            addBlack(msgId);
        }

        if (PushMessageStatusEnum.STAY_CONFIRM.equals(status)) {

            removeTimer(msgId);
        }

        if (PushMessageStatusEnum.STAY_SEND.equals(status)) {

            removeBlack(msgId);
        }

        int result = msgGroupPushMapper.updateByPrimaryKeySelective(updateEntity);

        // Reloads the cached PushMessage after the update so later loadCache calls on this node
        // see the new status.
        cache.refresh(msgId);
        return Message.build(result);
    }

    @Override
    public PushMessage loadCache(Long msgId, boolean forceRefresh) {

        // With forceRefresh the entry is reloaded from the database before it is read; otherwise a
        // copy up to 5 seconds old may be returned.
        if (forceRefresh) {
            cache.refresh(msgId);
        }

        return cache.getUnchecked(msgId);
    }

    @Override
    public MsgGroupPushBean get(Long msgId) {
        return msgGroupPushMapper.selectByPrimaryKey(msgId);
    }

    @Override
    public List<MsgGroupPushBean> getGroupMessageByPage(PushMessageParam param) {
        return msgGroupPushMapper.selectByPage(param);
    }

    @Override
    public void addPushTotal(Long msgId, int userTotal) {
        // Adds userTotal to the stored count rather than replacing it; splitTask calls this once
        // per page, so the total builds up across pages.
        msgGroupPushMapper.addUserTotal(msgId, userTotal);
    }

    private void initLocalCache() {

        // The loader reads the row by id and builds the PushMessage through the handler; a missing
        // row yields null.
        cache = CacheBuilder.newBuilder().maximumSize(100)
                .expireAfterAccess(5, TimeUnit.SECONDS)
                .build(new CacheLoader<Long, PushMessage>() {
                    @Override
                    public PushMessage load(Long key) {

                        MsgGroupPushBean msgGroupPushBean = msgGroupPushMapper.selectByPrimaryKey(key);
                        if (null != msgGroupPushBean) {
                            return pushMessageHandler.generateMessage(msgGroupPushBean);
                        }

                        return null;
                    }
                });

        blackCache = CacheBuilder.newBuilder().maximumSize(1000)
                .expireAfterWrite(5, TimeUnit.SECONDS)
                .build(new CacheLoader<Long, Boolean>() {
                    @Override
                    public Boolean load(Long key) {

                        // Boolean.TRUE.equals turns a missing or non-true Redis value into false,
                        // so the flag cache always holds TRUE or FALSE.
                        return Boolean.TRUE.equals(
                                redisStringAdapter.get(
                                        RedisConfig.BLACK_MSG_ID
                                                .copy()
                                                .appendKey(key),
                                        Boolean.class
                                )
                        );
                    }
                });
    }
}
