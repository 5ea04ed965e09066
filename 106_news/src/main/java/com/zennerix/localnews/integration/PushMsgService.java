package com.zennerix.localnews.integration;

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
        AdminForumPost adminForumPost = new AdminForumPost();
        adminForumPost.setId(post.getId());
        adminForumPost.setUserId(post.getUserId());
        adminForumPost.setTitle(post.getTitle());
        adminForumPost.setTextField(post.getBrief());
        pushMsgIntegService.pushPostDeleteMsg(adminForumPost, targetPostId);
    }

    /**
     * Tells the author that the reply was deleted or refused; the push opens targetPostId (the rules post).
     */
    public void pushReplyDeleteAndRejectMsg(String reply, Long userId, Long targetPostId) {
        pushMsgIntegService.pushReplyDeleteAndRejectMsg(reply, userId, targetPostId);
    }
}
