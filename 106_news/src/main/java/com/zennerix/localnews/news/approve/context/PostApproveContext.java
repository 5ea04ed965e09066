/*
 * Holds the state of one review in progress: the post as loaded, the version being updated, the
 * operator, the target status and the comment.
 */
package com.zennerix.localnews.news.approve.context;

import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import lombok.Data;

@Data
public class PostApproveContext {

    private ForumPostDetailBO postInfo;

    private ForumPostDetailBO updatePost;

    private Long operator;

    private PostStatusEnum modifyStatus;

    private String comment;
}
