package com.zennerix.localnews.integration;

import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.mq.common.model.dto.PushReceiveScope;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.NewsReply;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.localnews.url.ProtocolFactory;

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
        pushReply(newsReply.getParentUserId(), type, forumPostVo.getId(), "你的评论有新回复",
                newsReply.getUserNickname() + "回复了你：" + newsReply.getReplyContent());
    }

    /**
     * 帖子被评论：通知帖子作者，点击进入帖子
     */
    public void pushPostReplyMessage(NewsReply newsReply, ForumPostVo forumPostVo) {
        pushReply(forumPostVo.getUserId(), PushMessageEnum.POST_REPLY, forumPostVo.getId(), "你的帖子有新评论",
                newsReply.getUserNickname() + "评论了你：" + newsReply.getReplyContent());
    }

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
        PushMessage message = PushMessage.build("收到新的点赞", likeUser.getNickname() + "赞了你的帖子");
        message.setPayloadInfo(PushPayloadInfo.build(PushMessageEnum.POST_LIKE)
                .setProtocol(ProtocolFactory.forumPost().app().postId(post.getId()).build()));
        message.assign(post.getUserId());
        messageSender.sendPushMessage(message);
    }
}
