package com.zennerix.localnews.integration;

import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.localnews.url.ProtocolFactory;

import org.springframework.stereotype.Service;

/**
 * 推送消息：交给消息服务发送
 */
@Service("newsMessageService")
public class MessageService {

    private final MessageSender messageSender;

    public MessageService(MessageSender messageSender) {
        this.messageSender = messageSender;
    }

    public void pushMessage(PushMessage pushMessage) {
        messageSender.sendPushMessage(pushMessage);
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
