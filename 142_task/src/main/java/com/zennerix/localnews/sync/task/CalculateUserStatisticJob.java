/*
 * Runs once an hour, splitting every user id from userMapper into ten groups by last digit and
 * handing each group to a UserStatisticCalThread on the async executor. A static CountDownLatch
 * sized to tableTotal is passed to all ten threads. A later run starts new work only when no latch
 * exists yet or the previous one has reached zero; otherwise it logs the remaining count and
 * skips.
 */
package com.zennerix.localnews.sync.task;

import com.zennerix.localnews.sync.third.dao.UserMapper;
import com.zennerix.localnews.sync.thread.UserStatisticCalThread;
import com.zennerix.newidea.component.quartz.AbstractCustomJob;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.quartz.DisallowConcurrentExecution;
import org.springframework.core.task.AsyncTaskExecutor;
import org.springframework.stereotype.Component;

/**
 * 计算用户的静态数据Job
 */
@Component
//阻止并发
@DisallowConcurrentExecution
public class CalculateUserStatisticJob extends AbstractCustomJob {
    @Resource
    private UserMapper userMapper;

    /**
     * Static, so the next scheduled run sees the latch the previous run handed to its threads.
     */
    private static CountDownLatch countDownLatch = null;
    @Resource
    private AsyncTaskExecutor taskExecutor;
    private int tableTotal = 10;

    public CalculateUserStatisticJob() {
        // Quartz cron: fires at second 0, minute 3 of every hour.
        super("CalculateUserStatisticJob", "0 3 0/1 * * ?", "用户静态数据定期计算");
    }

    @Override
    public Message service() {
        logger.info("开始计算用户静态数据(帖子发布数,评论发布数)!");
        //判断上一次工作是否做完了
        if (countDownLatch != null && countDownLatch.getCount() != 0) {
            logger.debug("上一次同步工作还没做完" + countDownLatch.getCount());
        } else {
            List<Long> idList = userMapper.selectUser();
            //唤醒锁计数
            countDownLatch = new CountDownLatch(tableTotal);
            for (int i = 0; i < tableTotal; i++) {
                // Copied into an effectively final local for the lambda; the modulus 10 matches
                // tableTotal, so user id 1234 goes to group 4.
                int finalI = i;
                //按用户id尾号分组
                List<Long> filterIdList = idList.stream().filter(
                        x -> x % 10 == finalI
                ).collect(Collectors.toList());
                //多线程异步计算用户静态数据
                taskExecutor.execute(new UserStatisticCalThread().build(i, filterIdList, countDownLatch));
            }
        }
        return Message.build();
    }
}
