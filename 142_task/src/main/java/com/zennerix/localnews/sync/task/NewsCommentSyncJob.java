/*
 * Counts news comments in parallel. News ids from getNewsIdByIssueTime are split into ten groups
 * by last digit, and each group goes to a NewsCommentSyncThread on the async executor along with a
 * shared CountDownLatch of ten. The latch is static and is checked before new work, so a run whose
 * previous batch still has a nonzero count only logs that count and returns.
 */
package com.zennerix.localnews.sync.task;

import com.zennerix.localnews.sync.primary.dao.NewsMapper;
import com.zennerix.localnews.sync.thread.NewsCommentSyncThread;
import com.zennerix.newidea.component.quartz.AbstractCustomJob;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.quartz.DisallowConcurrentExecution;
import org.springframework.core.task.AsyncTaskExecutor;
import org.springframework.stereotype.Component;

/***
 * 新闻评论数同步
 */
@Component
@DisallowConcurrentExecution
public class NewsCommentSyncJob extends AbstractCustomJob {
    @Resource
    private NewsMapper newsMapper;

    private static CountDownLatch countDownLatch = null;
    @Resource
    private AsyncTaskExecutor taskExecutor;

    private int tableTotal = 10;

    public NewsCommentSyncJob() {
        // No trigger of its own: syncNewsCommentTask recounts the same news comments daily at 05:00.
        super("NewsCommentSyncJob", ONCE, "新闻评论同步");
    }

    @Override
    public Message service() {
        logger.info("开始同步新闻评论数!");
        //判断上一次工作是否做完了
        if (countDownLatch != null && countDownLatch.getCount() != 0) {
            logger.debug("上一次同步工作还没做完" + countDownLatch.getCount());
        } else {
            List<Long> idList = newsMapper.getNewsIdByIssueTime();
            //唤醒锁计数
            countDownLatch = new CountDownLatch(tableTotal);
            for (int i = 0; i < tableTotal; i++) {
                // Captured by the filter lambda; news id 507 gives 507 % 10 = 7 and lands in group
                // 7, matching one of the tableTotal slots 0..9.
                int finalI = i;
                //按新闻id尾号分组
                List<Long> filterIdList = idList.stream().filter(
                        x -> x % 10 == finalI
                ).collect(Collectors.toList());
                //多线程异步同步新闻评论数
                taskExecutor.execute(new NewsCommentSyncThread().build(i, filterIdList, countDownLatch));
            }
        }
        // Returned the same way whether the batch was started or skipped.
        return Message.build();
    }
}
