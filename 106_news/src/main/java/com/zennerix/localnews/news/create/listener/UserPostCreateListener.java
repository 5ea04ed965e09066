/*
 * Handles a UserPostCreateEvent, raised when a user creates or edits a post, through @Async event
 * listeners that each read the event's context: the request post, the saved post, the prior post
 * and the isUpdatePost flag. Topic assignment and video transcoding run on every save, and a
 * snapshot is kept only on edits. The area total, the virtual likes and comments, and the user's
 * publish count change only for new posts. With async execution enabled the listeners run
 * independently of the publisher and of each other, so none can count on another having finished.
 */
package com.zennerix.localnews.news.create.listener;

import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.action.PostLikeService;
import com.zennerix.localnews.news.comment.service.CommentFacadeService;
import com.zennerix.localnews.news.constant.RedisCacheKey;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.convert.ForumPostDetailConverter;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.localnews.news.event.UserPostCreateEvent;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.entity.ForumPostEntity;
import com.zennerix.localnews.news.model.vo.ForumBasicVo;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.post.ForumPostService;
import com.zennerix.localnews.news.service.ForumPostSnapshotService;
import com.zennerix.localnews.vo.PostImgVo;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.google.common.eventbus.EventBus;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

/**
 * 用户发帖监听
 */
@Component
public class UserPostCreateListener {

    private static final Logger log = LoggerFactory.getLogger(UserPostCreateListener.class);

    /**
     * Backs both the hash of per-area post counters and the hash of posts waiting for a like
     * refresh.
     */
    private final RedisHashMapAdapter redisHashMapAdapter;

    private final EventBus userActionEventBus;

    private final ForumPostService forumPostService;

    private UserIntegrationService userIntegrationService;

    private final ForumPostSnapshotService forumPostSnapshotService;

    private final PostLikeService postLikeService;

    private CommentFacadeService commentFacadeService;

    /**
     * 设置帖子话题
     */
    @EventListener
    @Async
    public void setPostTopic(UserPostCreateEvent event) {
        ForumBasicVo requestPost = event.getContext().getRequestPost();
        Long postId = event.getContext().getSavePost().getPostInfo().getId();
        // Topic ids come from the request post, while the post id comes from the saved post, so
        // the saved post must already carry its id.
        forumPostService.updateTopic(postId, requestPost.getTopicIdList(), requestPost.getSecondTopicId());
    }

    /**
     * 增加包贴子总数
     */
    @EventListener
    @Async
    public void addCrumbsAreaTotal(UserPostCreateEvent event) {
        if (event.getContext().isUpdatePost()) {
            return;
        }
        ForumBasicVo forumBasicVo = event.getContext().getRequestPost();
        //包贴子总数记录
        KeyGenerator crumbsAreaTotalKey = RedisConfig.CRUMBS_AREA_TOTAL.copy().appendKey(1);
        boolean keyExists = redisHashMapAdapter.exists(crumbsAreaTotalKey, forumBasicVo.getAreaCode());
        if (keyExists) {
            redisHashMapAdapter.increment(crumbsAreaTotalKey, forumBasicVo.getAreaCode(), 1);
        } else {
            int initNum = 1;
            redisHashMapAdapter.put(crumbsAreaTotalKey, forumBasicVo.getAreaCode(), 1);
        }
    }

    /**
     * 添加虚拟点赞、评论
     */
    @EventListener
    @Async
    public void addVirtualLikeAndComment(UserPostCreateEvent event) {
        if (event.getContext().isUpdatePost()) {
            return;
        }
        ForumPostDetailBO savePost = event.getContext().getSavePost();
        ForumPostEntity postInfo = savePost.getPostInfo();
        // Only new posts saved with status BLOCKED get virtual likes and a virtual reply. Edits
        // and all other statuses skip this block entirely.
        if (Objects.equals(PostStatusEnum.BLOCKED.getCode(), postInfo.getStatus())) {
            ThreadLocalRandom random = ThreadLocalRandom.current();
            //随机生成虚拟点赞
            int num = random.nextInt(5, 20);
            ForumPostVo forumPostVo = ForumPostDetailConverter.restorePost(savePost);
            postLikeService.addPostLike(forumPostVo, num);
            //新增虚拟评论
            commentFacadeService.addPostReply(forumPostVo);
            //延迟一段时间刷新点赞数
            Date fireDate = DateUtils.addField(new Date(), Calendar.SECOND, 30);
            //入库，记录优先刷新点赞量的帖子
            redisHashMapAdapter.put(RedisCacheKey.WAIT_REFRESH_LIKE_POST, postInfo.getId().toString(), fireDate);
        }
    }

    /**
     * 增加用户发布总量
     */
    @EventListener
    @Async
    public void addUserPublishNum(UserPostCreateEvent event) {
        if (event.getContext().isUpdatePost()) {
            return;
        }
        Long userId = event.getContext().getSavePost().getPostInfo().getUserId();
        // Counts one publication for the post's author. Edits return early, so re-saving a post
        // does not raise the count.
        userIntegrationService.addPostReplyNum(userId, 1);
    }

    /**
     * 触发帖子视频转码
     */
    @EventListener
    @Async
    public void transCodePostVideo(UserPostCreateEvent event) {
        ForumPostDetailBO savePost = event.getContext().getSavePost();
        Long postId = savePost.getPostInfo().getId();
        List<PostImgVo> imgInfoList = savePost.getContent().getImgInfoList();

        if (log.isDebugEnabled()) {
            log.debug("触发视频转码,帖子ID：{}", postId);
        }
        // The image info list goes in as the third argument with null as the second, the reverse
        // of the admin listener.
        forumPostService.execTransCode(postId, null, imgInfoList);
    }

    /**
     * 保存快照
     */
    @EventListener
    @Async
    public void saveSnapshot(UserPostCreateEvent event) {
        if (!event.getContext().isUpdatePost()) {
            return;
        }
        // User edits pass a null operator, while the admin path passes the operator from its
        // context.
        forumPostSnapshotService.saveSnapshot(event.getContext().getBeforePost(), null);
    }

    public UserPostCreateListener(RedisHashMapAdapter redisHashMapAdapter, EventBus userActionEventBus, ForumPostService forumPostService,
            UserIntegrationService userIntegrationService, ForumPostSnapshotService forumPostSnapshotService,
            PostLikeService postLikeService, CommentFacadeService commentFacadeService) {
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.userActionEventBus = userActionEventBus;
        this.forumPostService = forumPostService;
        this.userIntegrationService = userIntegrationService;
        this.forumPostSnapshotService = forumPostSnapshotService;
        this.postLikeService = postLikeService;
        this.commentFacadeService = commentFacadeService;
    }
}
