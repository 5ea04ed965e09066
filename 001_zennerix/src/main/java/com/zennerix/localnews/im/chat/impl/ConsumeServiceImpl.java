/*
 * Persists chat messages that arrive one by one: write drops each message into a Redis set and
 * wakes a single background consumer, which pops batches, converts content messages and
 * batch-inserts private and group messages. serverSendMsgToDB runs the same conversion and inserts
 * on the calling thread. Private messages also mark their recipient in a per-day Redis set sharded
 * into ten keys, which hasHistoryMsg reads for today and yesterday and removeHistoryCache clears
 * per date. The lock and condition shared by write and the consumer are created only in run, so
 * write depends on run having executed first.
 */
package com.zennerix.localnews.im.chat.impl;

import cn.hutool.core.date.DatePattern;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.NumberUtil;

import com.zennerix.component.mybatis.utils.MybatisBatchBuilder;
import com.zennerix.egg.common.param.BaseUserParam;
import com.zennerix.localnews.im.chat.ConsumeService;
import com.zennerix.localnews.im.constant.ImRedisKey;
import com.zennerix.localnews.im.domain.ChatMessageMapper;
import com.zennerix.localnews.im.enums.ChannelTypeEnum;
import com.zennerix.localnews.im.param.RongCloudParam;
import com.zennerix.localnews.im.thirdpart.MsgContentProcesser;
import com.zennerix.localnews.im.thirdpart.rongcloud.RCProcesserFactory;
import com.zennerix.localnews.im.thirdpart.enums.MsgTypeEnum;
import com.zennerix.localnews.im.vo.IMMessageBean;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.thread.NamedThreadFactory;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class ConsumeServiceImpl implements ConsumeService, ApplicationRunner {

    private final RedisSetAdapter redisSetAdapter;

    /**
     * 每次拉取消息的条数
     */
    private static final long FETCH_NUM = 500L;

    /**
     * The consumer holds this lock while popping and inserting, and releases it only while
     * awaiting the condition.
     */
    private ReentrantLock lock;

    /**
     * Signalled by write to wake a consumer that is waiting on an empty set.
     */
    private Condition consumeCondition;

    @Autowired
    public ConsumeServiceImpl(RedisSetAdapter redisSetAdapter) {
        this.redisSetAdapter = redisSetAdapter;
    }

    @Override
    public void write(RongCloudParam param) {
        if (log.isDebugEnabled()) {
            log.debug("新增一条通讯消息：[{}]", param);
        }
        redisSetAdapter.add(ImRedisKey.MSG_SET, param);
        // tryLock fails while the consumer is mid-batch. No signal is needed then, because the
        // consumer pops again before it next waits.
        if (lock.tryLock()) {
            consumeCondition.signal();
            lock.unlock();
        }
    }


    private KeyGenerator buildHistoryKey(Long userId, Date date) {
        // userId % 10 spreads users over ten buckets per day, so user 12345 lands in bucket 5 of
        // that day's key. removeHistoryCache relies on exactly these ten buckets.
        return ImRedisKey.HAS_HISTORY_KEY.copy().appendKey(userId % 10).appendKey(DatePattern.PURE_DATE_FORMAT.format(date));
    }

    @Override
    public void serverSendMsgToDB(List<RongCloudParam> rongCloudParam) {
        // Unlike write, this converts and inserts on the calling thread without going through the
        // Redis set or the consumer.
        List<IMMessageBean> messages = convert(rongCloudParam);
        batchInsertPersonMessage(messages);
        batchInsertGroupMessage(messages);
    }

    @Override
    public boolean hasHistoryMsg(BaseUserParam param) {
        Long userId = param.getUserId();
        // A missing id fails here with a NullPointerException before any Redis lookup.
        Preconditions.checkNotNull(userId);

        KeyGenerator key = buildHistoryKey(userId, DateUtil.date());
        // 先校验今天是否存在历史标记
        if (redisSetAdapter.exists(key, userId)) {
            return true;
        }
        // 再校验昨天是否存在历史标记
        key = buildHistoryKey(userId, DateUtil.yesterday());
        return redisSetAdapter.exists(key, userId);
    }


    /**
     * 删除指定日期的所有历史标识
     */
    @Override
    public void removeHistoryCache(Date date) {
        // Buckets 0 through 9 match the remainders buildHistoryKey produces for non-negative ids.
        for (long i = 0L; i < 10L; i++) {
            KeyGenerator historyKey = buildHistoryKey(i, date);
            redisSetAdapter.remove(historyKey);
        }
    }

    /**
     * @param userId 创建历史消息标识
     */
    private void addUserHistory(Long userId) {
        // Ids greater than 1000000000 get no history mark from this path.
        if (userId > 1000000000L) {
            return;
        }
        KeyGenerator key = buildHistoryKey(userId, DateUtil.date());
        redisSetAdapter.add(key, userId);
    }

    /**
     * 处理消息
     */
    private void consume() {
        // Runs for the life of the thread. Any exception is logged and the loop continues, and the
        // lock is released in finally.
        while (true) {
            lock.lock();
            try {
                // 拉取指定条数的消息，如果无法拉取则阻塞
                List<RongCloudParam> msgList = redisSetAdapter.pop(ImRedisKey.MSG_SET, FETCH_NUM, RongCloudParam.class);
                if (msgList.size() > 0) {
                    List<IMMessageBean> messages = convert(msgList);
                    // 执行消息持久化
                    batchInsertPersonMessage(messages);
                    batchInsertGroupMessage(messages);
                    if (log.isDebugEnabled()) {
                        log.debug("消息处理完成，消息数量：[{}]", msgList.size());
                    }
                } else {
                    // await releases the lock until write signals, which is what lets write's
                    // tryLock succeed.
                    consumeCondition.await();
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * 批量保存群聊消息
     *
     * @param messages
     */
    private void batchInsertGroupMessage(List<IMMessageBean> messages) {
        // StringUtils.equals is null-safe, so messages with no channel type are dropped by both
        // this filter and the private one.
        List<IMMessageBean> chatRoomList = messages.stream().filter(e -> StringUtils.equals(ChannelTypeEnum.GROUP.getTypeName(), e.getChannelType())).collect(Collectors.toList());
        MybatisBatchBuilder.create(ChatMessageMapper.class, chatRoomList).run((mapper, message) -> mapper.insertGroupMessage(message));
    }

    /**
     * 批量保存私聊消息
     *
     * @param messages
     */
    private void batchInsertPersonMessage(List<IMMessageBean> messages) {
        List<IMMessageBean> personList = messages.stream().filter(e -> StringUtils.equals(ChannelTypeEnum.PERSON.getTypeName(), e.getChannelType())).collect(Collectors.toList());
        // 创建私聊消息的用户对应的历史标记
        for (IMMessageBean messageBean : personList) {
            if (null != messageBean.getToUserId()) {
                addUserHistory(messageBean.getToUserId());
            }
        }
        MybatisBatchBuilder.create(ChatMessageMapper.class, personList).run((mapper, message) -> mapper.insert(message));
    }

    /**
     * 转换消息，只针对CONTENT类型的消息
     *
     * @param msgList
     * @return
     */
    private List<IMMessageBean> convert(List<RongCloudParam> msgList) {
        List<IMMessageBean> messages = Lists.newArrayList();
        for (RongCloudParam paramMsg : msgList) {
            // The processor chosen by objectName decides whether the message is kept and how its
            // text is parsed.
            MsgContentProcesser processor = RCProcesserFactory.get(paramMsg.getObjectName());
            if (MsgTypeEnum.CONTENT.equals(processor.msgType())) {
                IMMessageBean message = build(paramMsg, processor);
                //详细处理
                processor.callback(message);
                // callback runs on the fully built bean before it joins the batch.
                messages.add(message);
            } else {
                if (log.isDebugEnabled()) {
                    log.debug("不支持的消息类型：{}", processor.msgType());
                }
            }
        }
        return messages;
    }


    private IMMessageBean build(RongCloudParam paramMsg, MsgContentProcesser processor) {
        String briefContent = processor.parseBrief(paramMsg.getContent());
        String parseContent = processor.parse(paramMsg.getContent());
        // 公共属性
        IMMessageBean entity = IMMessageBean.builder().msgId(paramMsg.getMsgUID()).content(paramMsg.getContent())
                .briefContent(briefContent).parseContent(parseContent).channelType(paramMsg.getChannelType()).groupUserIds(StringUtils.join(paramMsg.getGroupUserIds(), ","))
                .sensitiveType(paramMsg.getSensitiveType()).source(paramMsg.getSource()).msgType(paramMsg.getObjectName()).build();
        // Timestamp and user ids are set only when their strings pass NumberUtil.isNumber;
        // otherwise those fields are left unset by the builder.
        if (NumberUtil.isNumber(paramMsg.getMsgTimestamp())) {
            entity.setMsgTimestamp(new Date(Long.parseLong(paramMsg.getMsgTimestamp())));
        }
        if (NumberUtil.isNumber(paramMsg.getFromUserId())) {
            entity.setFromUserId(Long.valueOf(paramMsg.getFromUserId()));
        }
        if (NumberUtil.isNumber(paramMsg.getToUserId())) {
            entity.setToUserId(Long.valueOf(paramMsg.getToUserId()));
        }
        return entity;
    }

    @Override
    public void run(ApplicationArguments args) {
        // Spring Boot calls run once the application has started, and one thread named
        // consume-im-msg then runs consume.
        lock = new ReentrantLock();
        consumeCondition = lock.newCondition();
        NamedThreadFactory threadFactory = new NamedThreadFactory("consume-im-msg", true);
        Thread thread = threadFactory.newThread(this::consume);
        thread.start();
    }
}
