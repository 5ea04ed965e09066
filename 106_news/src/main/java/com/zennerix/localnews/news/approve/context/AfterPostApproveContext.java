/*
 * Carries what post-review handling needs once a status has been set: the post id, the new status,
 * the post details from before review and the review comment. When the post carries a grain
 * activity, it also holds that activity's entity.
 */
package com.zennerix.localnews.news.approve.context;

import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.entity.activity.ActivityGrainEntity;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 帖子审核之后的上下文
 *
 */
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Data
@Builder
public class AfterPostApproveContext {
    private Long postId;

    private PostStatusEnum status;

    private ForumPostDetailBO beforeApprovePostInfo;

    /**
     * 当帖子是开仓放粮帖子时，对应的信息
     */
    private ActivityGrainEntity grainPostEntity;

    private String comment;

    /**
     * Grain handling should branch on this; the grain entity is left null for ordinary posts.
     */
    public boolean isGrainPost() {
        return grainPostEntity != null;
    }

    public Long getAuthorId() {
        // Requires beforeApprovePostInfo and its post info to be set.
        return beforeApprovePostInfo.getPostInfo().getUserId();
    }
}
