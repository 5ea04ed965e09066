/*
 * Turns admin actions on forum posts and replies into pushes to their authors, delegating to
 * PushMsgIntegService. Post entities, whether given directly or wrapped in a ForumPostDetailBO,
 * are first reduced to an AdminForumPost carrying only the ID, author, title and brief. The
 * targetPostId a caller passes is where the push leads, which may differ from the affected post.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.entity.ForumPostEntity;
import com.zennerix.localnews.news.model.vo.AdminForumPost;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Pushes of the forum's admin work, sent through the push integration (PushMsgIntegService).
 */
@Service
public class PushMsgService {

    private final PushMsgIntegService pushMsgIntegService;

    @Autowired
    public PushMsgService(PushMsgIntegService pushMsgIntegService) {
        this.pushMsgIntegService = pushMsgIntegService;
    }

    /**
     * Tells the author that the post was deleted; the push opens targetPostId. The post's brief
     * stands for its text when it has no title.
     */
    public void pushPostDeleteMsg(ForumPostEntity post, Long targetPostId) {
        pushMsgIntegService.pushPostDeleteMsg(toAdminForumPost(post), targetPostId);
    }

    /**
     * Tells the author that the post was rejected in review; the push opens targetPostId.
     */
    public void pushPostRejectMsg(ForumPostDetailBO post, Long targetPostId) {
        // Only the BO's post entity is used, so getPostInfo must not be null.
        pushMsgIntegService.pushPostRejectMsg(toAdminForumPost(post.getPostInfo()), targetPostId);
    }

    /**
     * Copies just four fields. The brief goes into textField, and that is the text the push can
     * fall back on when the title is empty.
     */
    private AdminForumPost toAdminForumPost(ForumPostEntity post) {
        AdminForumPost adminForumPost = new AdminForumPost();
        adminForumPost.setId(post.getId());
        adminForumPost.setUserId(post.getUserId());
        adminForumPost.setTitle(post.getTitle());
        adminForumPost.setTextField(post.getBrief());
        return adminForumPost;
    }

    /**
     * Tells the author that the reply was deleted or refused; the push opens targetPostId (the rules post).
     */
    public void pushReplyDeleteAndRejectMsg(String reply, Long userId, Long targetPostId) {
        // The reply text and the author ID are passed through unchanged.
        pushMsgIntegService.pushReplyDeleteAndRejectMsg(reply, userId, targetPostId);
    }
}
