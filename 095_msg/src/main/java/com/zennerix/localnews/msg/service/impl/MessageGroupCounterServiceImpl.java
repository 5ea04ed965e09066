/*
 * Buffers counter increments in a bounded in-memory queue and writes them to the mapper in merged
 * batches on a background thread. The first addCounter call starts a single scheduled consumer;
 * every call then enqueues. Every 500 ms, execBatchSave drains the queue, merges entries with the
 * same message id and push type by summing success, fail and callback, and writes each merged row
 * through the mapper's addCounter. saveCounter and getMessageCounter go to the mapper directly.
 */
package com.zennerix.localnews.msg.service.impl;

import com.zennerix.localnews.mq.common.constant.PlatformTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.domain.MsgGroupPushCounterMapper;
import com.zennerix.localnews.msg.service.MessageGroupCounterService;
import com.zennerix.localnews.msg.vo.MsgGroupPushCounterBean;
import com.zennerix.newidea.component.thread.NamedThreadFactory;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * GroupCounterService
 * 分组统计数据功能
 */
@Service
public class MessageGroupCounterServiceImpl implements MessageGroupCounterService {

    private static final Logger log = LoggerFactory.getLogger(MessageGroupCounterServiceImpl.class);
    private final MsgGroupPushCounterMapper msgGroupPushCounterMapper;
    private final SequenceCreater sequenceCreater;
    /**
     * Set by the first addCounter call, so nothing consumes the queue until something has been
     * queued.
     */
    private AtomicBoolean init = new AtomicBoolean(false);

    /**
     * Holds at most 10000 entries. When it is full, offer fails and the increment is logged and
     * dropped instead of blocking the caller.
     */
    private LinkedBlockingQueue<MsgGroupPushCounterBean> counterQueue = new LinkedBlockingQueue<>(10000);

    @Autowired
    public MessageGroupCounterServiceImpl(MsgGroupPushCounterMapper msgGroupPushCounterMapper,

                                          SequenceCreater sequenceCreater) {
        this.msgGroupPushCounterMapper = msgGroupPushCounterMapper;
        this.sequenceCreater = sequenceCreater;
    }

    private void initConsumerThread() {
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, new NamedThreadFactory("consumer-counter", true));
        executor.scheduleAtFixedRate(this::execBatchSave, 500,
                500, TimeUnit.MILLISECONDS);
    }

    private void execBatchSave() {
        // Every exception is caught because one escaping a scheduleAtFixedRate task would cancel
        // all later runs.
        try {
            Multimap<Long, MsgGroupPushCounterBean> multimap = ArrayListMultimap.create();
            int batchSize = 0;
            while (CollectionUtils.isNotEmpty(counterQueue)) {
                MsgGroupPushCounterBean counter = counterQueue.poll();
                if (null == counter) {
                    continue;
                }

                // An entry whose message id and push type match an existing one is summed into it,
                // with null counting as zero. For example, success 3 and then 5 for the same pair
                // become one row with 8.
                Collection<MsgGroupPushCounterBean> counterList = multimap.get(counter.getGroupMsgId());
                boolean hit = false;
                if (CollectionUtils.isNotEmpty(counterList)) {
                    for (MsgGroupPushCounterBean subCounter : counterList) {
                        if (Objects.equals(subCounter.getGroupMsgId(), counter.getGroupMsgId())
                                && Objects.equals(subCounter.getPushType(), counter.getPushType())) {
                            subCounter.setFail(sum(counter.getFail(), subCounter.getFail()));
                            subCounter.setSuccess(sum(counter.getSuccess(), subCounter.getSuccess()));
                            subCounter.setCallback(sum(counter.getCallback(), subCounter.getCallback()));
                            hit = true;
                        }
                    }
                }
                if (!hit) {
                    multimap.put(counter.getGroupMsgId(), counter);
                }

                // batchSize is checked before it is incremented, so the early flush comes on the
                // 1002nd entry polled. Anything left stays queued for the next run, and the reset
                // map keeps it from being saved twice.
                if (batchSize > 1000) {
                    saveBatch(multimap);
                    multimap = ArrayListMultimap.create();
                    break;
                }
                batchSize++;
            }
            if (multimap.size() > 0) {
                saveBatch(multimap);
            }
        } catch (Exception e) {
            log.error("消费群推统计数据异常，当前队列剩余数量：{}", counterQueue.size());
            log.error(e.getMessage(), e);
        }
    }

    /**
     * Writes one row per mapper call in sequence. If a write fails partway, the earlier rows stay
     * written and the rest of that batch is lost, because those entries have already been polled.
     */
    private void saveBatch(Multimap<Long, MsgGroupPushCounterBean> counterMap) {
        for (MsgGroupPushCounterBean counter : counterMap.values()) {
            log.info("写入一次统计数据，msgId:{},success：{},fail:{},callback:{}",
                    counter.getGroupMsgId(), counter.getSuccess(), counter.getFail(), counter.getCallback());
            msgGroupPushCounterMapper.addCounter(counter);
        }
    }

    private int sum(Integer num, Integer subNum) {
        if (num == null) {
            num = 0;
        }
        if (subNum == null) {
            subNum = 0;
        }
        return num + subNum;
    }

    @Override
    public void saveCounter(PushMessage message) {
        log.info("初始化消息统计数据，msgId:{}", message.getMsgId());
        // Deleting first and then inserting one zeroed row per app platform, each with a fresh
        // sequence id, makes a repeat call reset the message's counts.
        msgGroupPushCounterMapper.deleteByMsgId(message.getMsgId());
        for (PlatformTypeEnum platformType : PlatformTypeEnum.values()) {
            if (!platformType.isApp()) {
                continue;
            }
            MsgGroupPushCounterBean pushCounter = MsgGroupPushCounterBean
                    .builder()
                    .id(sequenceCreater.nextLongId())
                    .groupMsgId(message.getMsgId())
                    .callback(0).fail(0).success(0)
                    .pushType(platformType.getCode())
                    .createTime(new Date())
                    .build();
            msgGroupPushCounterMapper.insert(pushCounter);
        }
    }

    @Override
    public void addCounter(MsgGroupPushCounterBean counter) {
        // compareAndSet lets exactly one caller start the consumer, even when calls run
        // concurrently.
        if (init.compareAndSet(false, true)) {
            initConsumerThread();
        }
        if (!counterQueue.offer(counter)) {
            log.error("队列已满，丢弃写入数据：{}", counter);
        }
    }

    @Override
    public List<MsgGroupPushCounterBean> getMessageCounter(Long msgId) {
        // Reads straight from the mapper, so increments still waiting in the queue are not
        // reflected yet.
        return msgGroupPushCounterMapper.getMesageCounter(msgId);
    }
}
