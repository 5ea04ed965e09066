/*
 * Carries one admin post save: the request, the stored post before the change, the post to save,
 * the operator and any error message.
 */
package com.zennerix.localnews.news.create.context;

import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import lombok.Data;

@Data
public class AdminPostContext {
    private AdminForumPost requestPost;
    private ForumPostDetailBO beforePost;
    private ForumPostDetailBO savePost;
    private Long operator;
    private String errorMsg;
    private boolean saveOrUpdate;

    /**
     * Returns the opposite of saveOrUpdate, so only a false flag reads as an update.
     */
    public boolean isUpdatePost() {
        return !saveOrUpdate;
    }
}
