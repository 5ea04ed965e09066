/*
 * Runnable worker that, for each post id, reads the reply info cached in Redis for that post and
 * deletes it. For each active replier it counts the later replies and repliers that followed their
 * last reply, and pushes a message about them through MessageService. The constructor pulls its
 * collaborators from SpringContextHolder, so the Spring context must be up before an instance is
 * built. The latch is counted down once per run, even on empty input or failure, so a caller can
 * wait on all workers.
 */
package com.zennerix.localnews.news.thread;

import com.zennerix.localnews.integration.MessageService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.vo.ForumReplyInfo;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisListAdapter;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;
import org.springframework.util.CollectionUtils;

@Data
@Slf4j
public class PostReplyThread implements Runnable {

    private final List<Long> postIds;

    private final CountDownLatch countDownLatch;

    private final RedisListAdapter redisListAdapter;

    private final UserIntegrationService userIntegrationService;

    private final MessageService messageService;

    private final ForumPostMapper forumPostMapper;

    /**
     * Used when more than one distinct user replied later: the first %d is the user count and the
     * second is the reply count.
     */
    private static final String COPY_WRITE_1 = "等%d人在你评论的内容下发表了%d条新评论";

    /**
     * Used when a single user replied later; %d is the reply count.
     */
    private static final String COPY_WRITE_2 = "在你评论的内容下发表了%d条新评论";

    public PostReplyThread(List<Long> postIds, CountDownLatch countDownLatch) {
        this.postIds = postIds;
        this.countDownLatch = countDownLatch;
        this.redisListAdapter = SpringContextHolder.getBean(RedisListAdapter.class);
        this.userIntegrationService = SpringContextHolder.getBean(UserIntegrationService.class);
        this.messageService = SpringContextHolder.getBean(MessageService.class);
        this.forumPostMapper = SpringContextHolder.getBean(ForumPostMapper.class);
    }

    @Override
    public void run() {
        try {
            if (CollectionUtils.isEmpty(postIds)) {
                return;
            }
            log.info("postId:{}", postIds);
            // 根据动态id去获取对应评论，获取评论对应的人及次数
            postIds.forEach(e -> {
                KeyGenerator replyInfoKey = RedisConfig.FORUM_REPLY_INFO.copy().appendKey(e);
                // The key is removed in finally, so a post's cached replies are dropped even if
                // the push work throws. Such an exception still leaves forEach and skips the
                // remaining posts.
                try {
                    List<ForumReplyInfo> replyInfo = redisListAdapter.leftIndex(replyInfoKey, -1L,
                            new TypeReference<ForumReplyInfo>() {
                            });
                    // 获取对应评论人信息
                    dealDataAndSendPush(replyInfo, e);
                } finally {
                    // 删除对应key
                    redisListAdapter.remove(replyInfoKey);
                }
            });
        } finally {
            // Reached on the empty-list return and on exceptions alike, so a waiting caller is
            // always released.
            countDownLatch.countDown();
        }
    }

    /**
     * Example: A replies at 10:00, B at 10:05, C at 10:06 and B again at 10:07. For A the later
     * replies are B, C, B, so replyNum is 3, userNum is 2, COPY_WRITE_1 is used and B is
     * replyUser. For C only B follows, giving COPY_WRITE_2 with 1. B gets no push.
     */
    private void dealDataAndSendPush(List<ForumReplyInfo> replyInfo, Long postId) {
        // 获取每个评论用户信息
        Set<Long> userIds = replyInfo.stream().map(ForumReplyInfo::getUserId).collect(Collectors.toSet());
        List<UserBean> userBeans = userIntegrationService.batchUserInfo(Lists.newArrayList(userIds));
        // toMap throws IllegalStateException if batchUserInfo returns two beans with the same id.
        Map<Long, UserBean> userInfos = userBeans.stream().collect(Collectors.toMap(UserBean::getId, Function.identity()));
        //动态信息
        ForumPostVo forumPostVo = forumPostMapper.selectWithoutContent(postId);
        // 轮循评论用户信息
        for (Long userId : userIds) {
            // Only users whose state is 1 receive a push.
            if (userInfos.get(userId).getState() != 1) {
                continue;
            }
            // 获取该用户最后一次评论
            Optional<ForumReplyInfo> max = replyInfo.stream()
                    .filter(e -> Objects.equal(userId, e.getUserId()))
                    .max(Comparator.comparing(ForumReplyInfo::getReplyTime));
            if (!max.isPresent()) {
                continue;
            }

            Date maxTime = max.get().getReplyTime();
            // Lists in time order the user id of every reply strictly newer than this user's last
            // one, one entry per reply, so ids can repeat.
            List<Long> infos = replyInfo.stream().filter(e -> e.getReplyTime().compareTo(maxTime) > 0)
                    .sorted(Comparator.comparing(ForumReplyInfo::getReplyTime))
                    .map(ForumReplyInfo::getUserId).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(infos)) {
                continue;
            }

            int replyNum = infos.size();
            long userNum = infos.stream().distinct().count();
            if (userNum < 1) {
                continue;
            }
            // The earliest reply after the user's last one supplies the user shown in the push.
            UserBean replyUser = userInfos.get(infos.get(0));
            String copyWrite;
            if (userNum > 1) {
                copyWrite = String.format(COPY_WRITE_1,userNum,replyNum);
            } else {
                copyWrite = String.format(COPY_WRITE_2,replyNum);
            }
            messageService.pushPostReply(userInfos.get(userId), copyWrite,forumPostVo,replyUser);
        }
    }
}
