/*
 * Runs admin approval of forum posts. For each post it loads the current detail, lets the approve
 * filter group fill an update entity, and writes that entity. It then records a history row and
 * runs the after-approve filter group with the pre-approval snapshot and the post's latest grain
 * record. The order matters: filters must run before the write, and the after-group sees the post
 * only after it has been written. batchApprove splits a comma-separated ID string and approves
 * each ID in turn.
 */
package com.zennerix.localnews.news.approve.impl;

import com.zennerix.localnews.news.approve.PostApproveService;
import com.zennerix.localnews.news.approve.context.AfterPostApproveContext;
import com.zennerix.localnews.news.approve.context.PostApproveContext;
import com.zennerix.localnews.news.constant.LogicGroupConstant;
import com.zennerix.localnews.news.domain.AdminForumPostMapper;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.domain.activity.ActivityGrainMapper;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.entity.ForumPostEntity;
import com.zennerix.localnews.news.model.vo.AdminForumPostApproveHistory;
import com.zennerix.localnews.news.service.ForumPostRebirthService;
import com.zennerix.newidea.component.filter.FilterChainExecutor;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 管理后台的帖子审核：审核逻辑组决定写回帖子的值，写回后记录审核历史，再执行审核后处理逻辑组
 */
@Service
public class PostApproveServiceImpl implements PostApproveService {

    private final ForumPostRebirthService forumPostRebirthService;

    private final ForumPostMapper forumPostMapper;

    private final AdminForumPostMapper adminForumPostMapper;

    private final ActivityGrainMapper activityGrainMapper;

    private final FilterChainExecutor filterChainExecutor;

    @Autowired
    public PostApproveServiceImpl(ForumPostRebirthService forumPostRebirthService, ForumPostMapper forumPostMapper,
                                  AdminForumPostMapper adminForumPostMapper, ActivityGrainMapper activityGrainMapper,
                                  FilterChainExecutor filterChainExecutor) {
        this.forumPostRebirthService = forumPostRebirthService;
        this.forumPostMapper = forumPostMapper;
        this.adminForumPostMapper = adminForumPostMapper;
        this.activityGrainMapper = activityGrainMapper;
        this.filterChainExecutor = filterChainExecutor;
    }

    @Override
    public void batchApprove(String postIds, Integer status, String comment, Long operatorId) {
        // A null or blank ID string approves nothing.
        if (StringUtils.isBlank(postIds)) {
            return;
        }
        // The status code is converted once and shared by every post in the batch.
        PostStatusEnum statusEnum = PostStatusEnum.getByCode(status);
        // For example, "12, 34,,56" approves 12, 34 and 56: each piece is trimmed and blank pieces
        // are skipped. A non-numeric piece throws NumberFormatException and stops the loop, but
        // posts already approved stay approved.
        for (String postId : postIds.split(",")) {
            if (StringUtils.isNotBlank(postId)) {
                approve(Long.valueOf(postId.trim()), statusEnum, comment, operatorId);
            }
        }
    }

    @Override
    public void approve(Long postId, PostStatusEnum status, String comment, Long operatorId) {
        // An unknown post is skipped quietly: nothing is written, no history is recorded and no
        // after-filter runs.
        ForumPostDetailBO postInfo = forumPostRebirthService.get(postId);
        if (postInfo == null) {
            return;
        }
        // only the values the approval filters set are written back
        ForumPostEntity updateEntity = new ForumPostEntity();
        updateEntity.setId(postId);
        ForumPostDetailBO updatePost = new ForumPostDetailBO();
        updatePost.setPostInfo(updateEntity);

        PostApproveContext context = new PostApproveContext();
        context.setPostInfo(postInfo);
        context.setUpdatePost(updatePost);
        context.setOperator(operatorId);
        context.setModifyStatus(status);
        context.setComment(comment);
        // Filters such as PostApproveCancelRecommendFilter write into updatePost, so they must
        // finish before the entity is saved.
        filterChainExecutor.doFilter(LogicGroupConstant.ADMIN_POST_APPROVE_FILTER, context);

        // All field changes made by the filters go to the database in a single update keyed by the
        // post ID.
        forumPostMapper.updateById(updatePost.getPostInfo());
        // A history row is recorded even if no filter changed a field. The status code is narrowed
        // to a byte for storage.
        adminForumPostMapper.addApproveHistory(SequenceHolder.nextLongId(), postId, status.getCode().byteValue(), comment,
                new Date(), operatorId);

        // postInfo was loaded before the update, so the after-filters receive the post as it was
        // before approval. They also get the post's most recent grain record.
        filterChainExecutor.doFilter(LogicGroupConstant.ADMIN_POST_APPROVE_AFTER_FILTER, AfterPostApproveContext.builder()
                .postId(postId)
                .status(status)
                .beforeApprovePostInfo(postInfo)
                .grainPostEntity(activityGrainMapper.selectLastByPostId(postId))
                .comment(comment)
                .build());
    }

    @Override
    public List<AdminForumPostApproveHistory> getApproveHistoryList(Long id, Integer maxStatus) {
        // Passes the filters straight to the mapper with no changes.
        return adminForumPostMapper.getApproveHistoryList(id, maxStatus);
    }
}
