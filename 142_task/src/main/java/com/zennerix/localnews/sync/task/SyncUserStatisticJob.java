/*
 * Declares the periodic user statistics job as a Spring component on AbstractCustomJob, registered
 * under the name CalculateUserStatisticJob; DisallowConcurrentExecution stops Quartz from starting
 * a run while the previous one is still executing.
 */
package com.zennerix.localnews.sync.task;

import com.zennerix.localnews.sync.third.dao.UserMapper;
import com.zennerix.newidea.component.quartz.AbstractCustomJob;
import com.zennerix.newidea.component.vo.Message;

import java.util.concurrent.CountDownLatch;

import javax.annotation.Resource;

import org.quartz.DisallowConcurrentExecution;
import org.springframework.core.task.AsyncTaskExecutor;
import org.springframework.stereotype.Component;

@Component
@DisallowConcurrentExecution
public class SyncUserStatisticJob extends AbstractCustomJob {
    private static CountDownLatch countDownLatch = null;

    @Resource
    private UserMapper userMapper;

    @Resource
    private AsyncTaskExecutor taskExecutor;

    private int tableTotal = 10;

    public SyncUserStatisticJob() {
        // "0 3 0/1 * * ?" fires at minute 3 of every hour starting from midnight, for example
        // 00:03, 01:03 and so on up to 23:03.
        super("CalculateUserStatisticJob", "0 3 0/1 * * ?", "用户静态数据定期计算");
    }

    @Override
    public Message service() {
        return Message.build();
    }
}
