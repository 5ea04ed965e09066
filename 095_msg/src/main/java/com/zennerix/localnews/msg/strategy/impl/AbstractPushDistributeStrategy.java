/*
 * Shared steps for recipient strategies. execPreprocess saves the counters and marks a group
 * message as being sent. splitTask cuts a list of user ids into buckets of the configured size,
 * queues each bucket through the message provider, and then adds the list's size to the record's
 * user total. The MessageGroupService is fetched from the Spring context on first use instead of
 * being injected.
 */
package com.zennerix.localnews.msg.strategy.impl;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.config.AppPushProperties;
import com.zennerix.localnews.msg.config.PushMessageStatusEnum;
import com.zennerix.localnews.msg.param.PushMessageBucket;
import com.zennerix.localnews.msg.service.MessageGroupCounterService;
import com.zennerix.localnews.msg.service.MessageGroupService;
import com.zennerix.localnews.msg.strategy.IPushDistributeStrategy;
import com.zennerix.localnews.msg.stream.MessageProvider;
import com.zennerix.newidea.component.tools.SpringContextHolder;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 定向推送策略抽象类
 */
public abstract class AbstractPushDistributeStrategy implements IPushDistributeStrategy {

    private static final Logger log = LoggerFactory.getLogger(AbstractPushDistributeStrategy.class);
    /**
     * Stays null until getMessageGroupService looks it up.
     */
    private MessageGroupService messageGroupService;

    @Resource
    private MessageGroupCounterService messageGroupCounterService;
    @Resource
    protected AppPushProperties appPushProperties;
    @Resource
    protected MessageProvider messageProvider;

    /**
     * 消息记录服务
     * @return MessageGroupService
     */
    protected MessageGroupService getMessageGroupService() {

        if (messageGroupService == null) {

            messageGroupService = SpringContextHolder.getBean(MessageGroupService.class);
        }

        return messageGroupService;
    }

    /**
     * 任务开始前置操作
     * @param message 消息体
     */
    void execPreprocess(PushMessage message) {

        // The counter is saved before the status moves to BEING_SEND; changeStatus also refreshes
        // the cached message.
        messageGroupCounterService.saveCounter(message);
        getMessageGroupService().changeStatus(message.getMsgId(), PushMessageStatusEnum.BEING_SEND);
    }

    /**
     * 拆分任务
     * @param userIds 用户ID列表
     * @param msgId 消息ID
     * @param index 当前页
     * @param total 总发送页
     */
    void splitTask(List<Long> userIds, Long msgId, int index, int total) {

        int bucketNum = appPushProperties.getBucketNum();
        int size = userIds.size();

        // Ceiling division. For example, 250 ids with a bucket size of 100 give 2 + 1 = 3 buckets,
        // covering [0,100), [100,200) and [200,250). An empty list gives 0 buckets. bucketNum must
        // be above zero.
        int splitNum = size / bucketNum + (size % bucketNum == 0 ? 0 : 1);
        for (int i = 0; i < splitNum; i++) {

            int startIndex = i * bucketNum;
            int endIndex = startIndex + bucketNum;
            if (endIndex > size) {
                endIndex = size;
            }

            // subList returns a view backed by userIds, not a copy.
            List<Long> subUserIds = userIds.subList(startIndex, endIndex);

            // Each bucket carries the page index and the total page count, not its own bucket
            // position.
            PushMessageBucket param = PushMessageBucket.builder()
                    .pushMsgId(msgId)
                    .targetUserIds(subUserIds)
                    .index(index)
                    .total(total)
                    .build();

            //推送消息
            if(log.isDebugEnabled()){

                log.debug("msgId:{},index:{},total:{}",msgId,index,total);
            }
            messageProvider.batchPush(param);
        }

        // 增加目标用户数量
        getMessageGroupService().addPushTotal(msgId, userIds.size());
    }
}
