/*
 * Consumes single and batch push messages from two stream inputs and hands each per-user push to a
 * private thread pool. The pool is built in afterPropertiesSet, so it exists before any message
 * arrives. Before each submission, delay() sleeps the consumer thread 100 ms while active threads
 * have reached the core size, slowing intake instead of filling the queue. A batch bucket carries
 * only a message id and user ids: the full message is loaded from the group service cache and
 * copied for each user before PushExecutor.push runs.
 */
package com.zennerix.localnews.msg.listener;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.config.PushMessageStatusEnum;
import com.zennerix.localnews.msg.param.PushMessageBucket;
import com.zennerix.localnews.msg.push.PushExecutor;
import com.zennerix.localnews.msg.service.MessageGroupService;
import com.zennerix.newidea.component.thread.NamedThreadFactory;

import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;

@Component
public class PushMsgListener implements InitializingBean {

    private static final Logger log = LoggerFactory.getLogger(PushMsgListener.class);

    @Resource
    private PushExecutor pushExecutor;

    @Resource
    private MessageGroupService messageGroupService;

    private ThreadPoolTaskExecutor executor;

    /**
     * Running sum of back-off sleeps since the pool last had a free core thread; it is reset to
     * zero by the next check that finds one. Example: three busy checks in a row log 100, 200 and
     * 300.
     */
    private AtomicLong totalDelayMills = new AtomicLong(0);

    private static final long DELAY_MILLS = 100L;

    @StreamListener("singlePushInput")
    public void handlerSingle(PushMessage message){
        if(log.isDebugEnabled()) {
            log.info("接收到推送消息：{}",message);
        }
        delay();
        // The throttle runs first, so a saturated pool slows how fast single messages are taken
        // from the stream.
        executor.execute(()-> pushExecutor.push(message));
    }

    /**
     * Sleeps the calling consumer thread, not a pool thread, and sleeps only once per call for 100
     * ms; it does not wait until a thread is actually free.
     */
    private void delay() {
        log.debug("excutor thread num:" + executor.getActiveCount());
        if(!hasIdleTime()){
            try {
                TimeUnit.MILLISECONDS.sleep(DELAY_MILLS);
                long currentDelayMills = totalDelayMills.addAndGet(DELAY_MILLS);
                log.info("触发延缓消息推送速度,当前已延缓总时间：{}",currentDelayMills);
            } catch (InterruptedException e) {
                log.error(e.getMessage(),e);
                // Restores the interrupt flag for the caller; the caller still submits the task
                // afterwards.
                Thread.currentThread().interrupt();
            }
        }else {
            totalDelayMills.set(0);
        }
    }

    /**
     * True while fewer tasks are running than the core pool size; queued tasks are not counted.
     */
    public boolean hasIdleTime(){
        return executor.getActiveCount() < executor.getCorePoolSize();
    }

    @StreamListener("batchPushInput")
    public void handlerBatch(PushMessageBucket bucket){
        if(log.isDebugEnabled()) {
            log.debug("接收到批量推送：{}", bucket);
        }
        // A bucket without an id or without users is dropped with only an error log, and no status
        // change happens.
        if(null == bucket.getPushMsgId() || CollectionUtils.isEmpty(bucket.getTargetUserIds())){
            log.error("接受数据不完整，参数为：{}",bucket);
            return;
        }
        PushMessage message = messageGroupService.loadCache(bucket.getPushMsgId(), false);
        if(null == message){
            log.error("接受到的推送消息不存在，接受信息为：{}",bucket);
            return;
        }
        // The status changes when the bucket whose index equals its total arrives, before that
        // bucket's own users are pushed and whether or not earlier buckets have finished;
        // Objects.equals also matches when both are null.
        if(Objects.equals(bucket.getIndex(),bucket.getTotal())){
            if(log.isDebugEnabled()) {
                log.debug("消息[{}]已经处理所有分片，变更为更新完成状态",bucket.getPushMsgId());
            }
            messageGroupService.changeStatus(message.getPayloadInfo().getMsgId(), PushMessageStatusEnum.HAS_BEEN_SEND);
        }
        log.info("处理批量推送消息，消息内容：{} - {},推送人数：{}",bucket.getPushMsgId(),message.getTitle(),bucket.getTargetUserIds().size());
        // Each user gets its own delay check and task, so a 500-user bucket on a busy pool can
        // hold the consumer thread for up to 500 × 100 ms = 50 s.
        bucket.getTargetUserIds().forEach(userId->{
            delay();
            executor.execute(()->{
                // assign is called on a fresh copy rather than on the cached message;
                // BeanUtils.copyProperties copies property references, so nested objects stay
                // shared among the copies.
                PushMessage cloneMessage = PushMessage.build();
                BeanUtils.copyProperties(message,cloneMessage);
                pushExecutor.push(cloneMessage.assign(userId));
            });
        });
    }

    /**
     * Core size is CPU count plus 2 (at most 30), max 30, with a 10000-task queue; AbortPolicy throws on the
     * caller's thread once the queue and all 30 threads are full.
     */
    private void initThreadPool(){
        executor = new ThreadPoolTaskExecutor();
        executor.setCorePoolSize(Math.min(Runtime.getRuntime().availableProcessors() + 2, 30));
        executor.setQueueCapacity(10000);
        executor.setMaxPoolSize(30);
        executor.setRejectedExecutionHandler(new ThreadPoolExecutor.AbortPolicy());
        executor.setThreadFactory(new NamedThreadFactory("batch-push"));
        executor.initialize();
    }

    /**
     * Runs after injection, so executor is set before the stream listeners can use it.
     */
    @Override
    public void afterPropertiesSet() {
        initThreadPool();
    }
}
