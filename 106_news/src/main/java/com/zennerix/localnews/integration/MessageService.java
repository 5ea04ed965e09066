/*
 * Builds push notifications about forum activity and hands each one to MessageSender. The reply,
 * like and @ methods all go through pushReply, which targets one user and embeds a post-detail
 * protocol built from POST_PROTOCOL. The post-like and recommend-pool pushes build their message
 * with PushMessage.build(title, content), take the protocol from ProtocolFactory and pick the
 * receiver with assign. Every push opens the post, never a specific reply.
 * sendMessageFilterForReply does nothing.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.mq.common.model.dto.PushReceiveScope;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.localnews.news.model.vo.AdminMixedRecommendPool;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.param.NewsReplyLikeParam;
import com.zennerix.localnews.news.model.vo.NewsReply;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.localnews.url.ProtocolFactory;

import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Service;

/**
 * 推送消息：交给消息服务发送
 */
@Service("newsMessageService")
public class MessageService {

    private static final String POST_PROTOCOL = "egg://community/postDetail?postId=%s&tp=post";

    private final MessageSender messageSender;

    public MessageService(MessageSender messageSender) {
        this.messageSender = messageSender;
    }

    public void pushMessage(PushMessage pushMessage) {
        messageSender.sendPushMessage(pushMessage);
    }

    /**
     * 评论被回复：通知被回复的评论作者，点击进入帖子
     */
    public void pushNewReplyMessage(NewsReply newsReply, PushMessageEnum type, ForumPostVo forumPostVo) {
        // The receiver is the author of the parent reply. The push type comes from the caller, not
        // from a fixed constant.
        pushReply(newsReply.getParentUserId(), type, forumPostVo.getId(), "你的评论有新回复",
                newsReply.getUserNickname() + "回复了你：" + newsReply.getReplyContent());
    }

    /**
     * 帖子被评论：通知帖子作者，点击进入帖子
     */
    public void pushPostReplyMessage(NewsReply newsReply, ForumPostVo forumPostVo) {
        // The receiver is the post's author, and the push type is always POST_REPLY.
        pushReply(forumPostVo.getUserId(), PushMessageEnum.POST_REPLY, forumPostVo.getId(), "你的帖子有新评论",
                newsReply.getUserNickname() + "评论了你：" + newsReply.getReplyContent());
    }

    /**
     * 评论被点赞：通知评论作者，点击进入帖子
     */
    public void pushNewLikeMessage(NewsReplyLikeParam param, PushMessageEnum type, NewsReply newsReply, ForumPostVo forumPostVo) {
        // The receiver is the liked reply's author. The like parameter itself doesn't affect the
        // message.
        pushReply(newsReply.getUserId(), type, forumPostVo.getId(), "你的评论收到了赞", "有人赞了你的评论：" + newsReply.getReplyContent());
    }

    /**
     * 评论中@了用户：通知每个被@的用户（评论者自己除外），点击进入帖子
     */
    public void pushPostReplyATMessage(NewsReply newsReply, ForumPostVo forumPostVo, List<Long> userIds) {
        // The replier is filtered out, so mentioning yourself pushes nothing. The list is not
        // de-duplicated, so a user listed twice gets two pushes. An empty list sends nothing.
        userIds.stream().filter(userId -> !Objects.equals(userId, newsReply.getUserId())).forEach(userId ->
                pushReply(userId, PushMessageEnum.POST_REPLY, forumPostVo.getId(), "有人在评论中@了你",
                        newsReply.getUserNickname() + "：" + newsReply.getReplyContent()));
    }

    /**
     * 评论过的帖子有新评论：通知评论过的用户，replyUser 为最早的新评论者
     */
    public void pushPostReply(UserBean user, String copyWrite, ForumPostVo forumPostVo, UserBean replyUser) {
        // The text is the replier's nickname followed directly by copyWrite, with no separator
        // added.
        pushReply(user.getId(), PushMessageEnum.POST_REPLY, forumPostVo.getId(), "你评论的内容有新评论",
                replyUser.getNickname() + copyWrite);
    }

    /**
     * 评论被删除后撤回与它相关的消息：推送只指向帖子，消息端不按评论保存消息，没有可撤回的
     */
    public void sendMessageFilterForReply(Long userId, Long replyId) {
    }

    /**
     * Shared builder for the reply-style pushes: it fills the payload protocol from POST_PROTOCOL
     * and sets pushSignle as the receive scope, so exactly one user gets each call.
     */
    private void pushReply(Long userId, PushMessageEnum type, Long postId, String title, String content) {
        PushPayloadInfo info = PushPayloadInfo.build(type);
        info.setProtocol(String.format(POST_PROTOCOL, postId));
        PushMessage pushMessage = PushMessage.build();
        pushMessage.setPayloadInfo(info);
        pushMessage.setTitle(title);
        pushMessage.setContent(content);
        pushMessage.setPushReceiveScope(PushReceiveScope.pushSignle(userId));
        pushMessage(pushMessage);
    }

    /**
     * 帖子被点赞：通知帖子作者，点击打开此帖子
     */
    public void pushPostLikeMessage(ForumPostVo post, UserBean likeUser) {
        // Unlike pushReply, the title and content go in through the two-argument build, and the
        // receiver is set with assign instead of a receive scope.
        PushMessage message = PushMessage.build("收到新的点赞", likeUser.getNickname() + "赞了你的帖子");
        message.setPayloadInfo(PushPayloadInfo.build(PushMessageEnum.POST_LIKE)
                .setProtocol(ProtocolFactory.forumPost().app().postId(post.getId()).build()));
        message.assign(post.getUserId());
        messageSender.sendPushMessage(message);
    }

    /**
     * 帖子被选为优质头条（进入综合推荐池）：通知帖子作者，点击打开此帖子
     */
    public void pushPostAddRecommendPool(ForumPostVo post, AdminMixedRecommendPool recommendPool) {
        // The text quotes the recommend pool entry's title, not the post's own title.
        PushMessage message = PushMessage.build("你的帖子被选为优质头条", "你发布的【" + recommendPool.getTitle() + "】被选为优质头条");
        message.setPayloadInfo(PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE)
                .setProtocol(ProtocolFactory.forumPost().app().postId(post.getId()).build()));
        message.assign(post.getUserId());
        messageSender.sendPushMessage(message);
    }
}
