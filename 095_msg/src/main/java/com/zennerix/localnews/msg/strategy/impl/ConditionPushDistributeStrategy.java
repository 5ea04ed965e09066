/*
 * Sends a message to the users matched by a condition rule. Pages of user ids are fetched from the
 * user integration service: the first page on the calling thread, and the remaining pages as tasks
 * on a pool that is built when first needed. For group messages each page is cut into buckets
 * through splitTask, and the status is set to sent once the last page is handled. Other messages
 * are pushed one copy per user id. The page size is bucketNum × pullMultiple, so a full page
 * splits into pullMultiple buckets.
 */
package com.zennerix.localnews.msg.strategy.impl;

import com.zennerix.localnews.mq.common.constant.PushReceiverRuleEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushReceiveScope;
import com.zennerix.localnews.mq.common.param.UserSearchPageParam;
import com.zennerix.localnews.msg.config.PushMessageStatusEnum;
import com.zennerix.localnews.msg.integration.UserIntegrationService;
import com.zennerix.newidea.component.thread.NamedThreadFactory;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;

/**
 * 条件推送策略
 */
@Component
public class ConditionPushDistributeStrategy extends AbstractPushDistributeStrategy {

    private static final Logger log = LoggerFactory.getLogger(ConditionPushDistributeStrategy.class);
    @Resource(name = "msgUserIntegrationService")
    private UserIntegrationService userIntegrationService;
    /**
     * Null until the first send that has more than one page.
     */
    private ThreadPoolTaskExecutor executor;

    /**
     * 获取分类
     */
    @Override
    public PushReceiverRuleEnum support() {

        return PushReceiverRuleEnum.CONDITION;
    }

    @Override
    public void send(PushMessage message) {
        // Counters and the being-sent status of a group message are set up once, before the first page is fetched.
        if (getMessageGroupService().isGroupMsg(message.getMsgId())) {
            execPreprocess(message);
        }

        //第一次查询
        PageWarper<Long> page = queryAndDeal(message, 1);
        // 剩余分页交由线程池处理
        if (page.isHasNextPage()) {
            if (null == executor) {
                initThreadPool();
            }

            // Shared by the queued tasks: each task takes the next page number when it runs. For
            // example, with getPages() = 4, three tasks fetch pages 2, 3 and 4, one each.
            AtomicInteger pageNum = new AtomicInteger(1);
            for (int i = 0; i < page.getPages() - 1; i++) {
                executor.execute(() -> queryAndDeal(message, pageNum.incrementAndGet()));
            }
        }
    }

    private PageWarper<Long> queryAndDeal(PushMessage message, int pageNum) {
        PushReceiveScope pushReceiveScope = message.getPushReceiveScope();
        UserSearchPageParam pageParam = UserSearchPageParam.builder()
                // 条件推送规则
                .pushReceiverRule(pushReceiveScope.getPushReceiverRule())
                // 条件推送参数
                .ruleParam(pushReceiveScope.getRuleParam())
                .build();
        // For example, a bucket size of 100 and a pullMultiple of 5 give 500 ids per page, which
        // splitTask turns into 5 buckets of 100.
        int pageSize = appPushProperties.getBucketNum() * appPushProperties.getPullMultiple();
        pageParam.setPageSize(pageSize);
        pageParam.setPageNum(pageNum);
        PageWarper<Long> page = userIntegrationService.queryUserByPage(pageParam);

        List<Long> result = page.getList();
        // A null or empty list counts as zero users, so nothing is pushed for that page.
        int queryNum = CollectionUtils.isEmpty(result) ? 0 : result.size();

        if (log.isDebugEnabled()) {
            log.debug("分页获取推送目标数据，每页数量:{}，当前页:{}，获取用户数量：{}", pageSize, pageNum, queryNum);
        }

        boolean groupMsg = getMessageGroupService().isGroupMsg(message.getMsgId());
        if (queryNum > 0 && groupMsg) {
            //拆分成多条任务
            splitTask(result, message.getMsgId(), pageNum, page.getPages());
        } else if (queryNum > 0) {
            // 不是群推消息（没有按ID保存的记录可加载），逐个用户单条推送
            for (Long userId : result) {
                messageProvider.singlePush(message.copyFor(String.valueOf(userId)));
            }
        }

        // A short page, or the page numbered getPages(), is taken as the last page and marks the
        // message as sent. Pages run in
        // parallel, so the status can change while other pages are still sending.
        if ((queryNum < pageSize || pageNum >= page.getPages()) && groupMsg) {
            // The status update takes the id from the payload info.
            getMessageGroupService().changeStatus(message.getPayloadInfo().getMsgId(), PushMessageStatusEnum.HAS_BEEN_SEND);
        }
        return page;
    }

    private void initThreadPool() {
        executor = new ThreadPoolTaskExecutor();
        // Two core threads and a queue of 10000. Extra threads, up to 10, start only once the
        // queue is full, and past that AbortPolicy makes execute in send throw
        // RejectedExecutionException.
        executor.setCorePoolSize(2);
        executor.setQueueCapacity(10000);
        executor.setMaxPoolSize(10);
        executor.setKeepAliveSeconds(10);
        executor.setRejectedExecutionHandler(new ThreadPoolExecutor.AbortPolicy());


        executor.setThreadFactory(new NamedThreadFactory("batch-page-push"));

        // initialize must run before execute can accept tasks.
        executor.initialize();
    }
}
