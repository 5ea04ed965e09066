/*
 * Recomputes the post and reply counts for one batch of user ids and stores them on each user. The
 * caller must call build before run to supply the batch number, the ids and the shared latch. For
 * every user, run issues two count queries and one update. Failures end the batch early but are
 * only logged. The finally block counts the latch down exactly once per worker.
 */
package com.zennerix.localnews.sync.thread;

import com.zennerix.localnews.sync.primary.dao.ForumPostMapper;
import com.zennerix.localnews.sync.primary.dao.UserReplyMapper;
import com.zennerix.localnews.sync.third.dao.UserMapper;
import com.zennerix.localnews.sync.vo.business.UserStatistic;
import com.zennerix.newidea.component.tools.SpringContextHolder;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Recounts the posts and replies of one group of users and writes them to the users; counts the
 * latch down when done, also after a failure.
 */
public class UserStatisticCalThread implements Runnable {

    private static final Logger LOGGER = LoggerFactory.getLogger(UserStatisticCalThread.class);

    private int index;
    private List<Long> idList;
    private CountDownLatch countDownLatch;

    public UserStatisticCalThread build(int index, List<Long> idList, CountDownLatch countDownLatch) {
        this.index = index;
        this.idList = idList;
        this.countDownLatch = countDownLatch;
        return this;
    }

    @Override
    public void run() {
        try {
            // The mappers are fetched from the context holder inside the try, because this class
            // is not injected. A missing bean is then logged and still reaches the finally.
            ForumPostMapper forumPostMapper = SpringContextHolder.getBean(ForumPostMapper.class);
            UserReplyMapper userReplyMapper = SpringContextHolder.getBean(UserReplyMapper.class);
            UserMapper userMapper = SpringContextHolder.getBean(UserMapper.class);
            for (Long userId : idList) {
                UserStatistic statistic = new UserStatistic();
                statistic.setId(userId);
                // The post count comes from the forum post mapper, while the reply count below
                // reads the user_reply table passed by name. The two are set on one statistic
                // before a single update.
                statistic.setPostNum(forumPostMapper.calculatePostNumByUser(userId));
                statistic.setReplyNum(userReplyMapper.calculateReplyNumByUser("user_reply", userId));
                userMapper.updateUserStatistic(statistic);
            }
            LOGGER.info("第{}组用户静态数据计算完成,共{}个用户", index, idList.size());
        } catch (Exception e) {
            // A failure on any user skips the remaining users of this group. Users processed
            // before the failure keep their new counts.
            LOGGER.error("第" + index + "组用户静态数据计算失败", e);
        } finally {
            // The countdown in finally guarantees one signal per group. Without it, a failed group
            // would leave any awaiting thread waiting forever.
            countDownLatch.countDown();
        }
    }
}
