/*
 * Builds the POST push type by looking up the post given by the request's forumId through
 * ForumpostIntegration and turning its title and cover image into a post card that links to that
 * post. When the lookup returns null, this builder returns null, which the base build passes on to
 * callers the same way as a failed build.
 */
package com.zennerix.localnews.im.chat.push.builder.content;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.im.chat.push.builder.AbstractMsgContentBuilder;
import com.zennerix.localnews.im.dto.ForumPostBriefInfoDto;
import com.zennerix.localnews.im.dto.MsgContentBuilderRes;
import com.zennerix.localnews.im.enums.ObjectNameEnum;
import com.zennerix.localnews.im.enums.PushContentTypeEnum;
import com.zennerix.localnews.im.integration.ForumpostIntegration;
import com.zennerix.localnews.im.vo.PostMsgContent;
import com.zennerix.localnews.im.vo.PrivateChatBatchPushContent;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class PostMsgContentBuilder extends AbstractMsgContentBuilder {

    private static final Logger log = LoggerFactory.getLogger(PostMsgContentBuilder.class);

    private final ForumpostIntegration forumpostIntegration;

    /**
     * The single %s receives the forum id, so a forumId of 123 fills the postId parameter with
     * 123.
     */
    public static final String PROTOCOL = "wst://community/postDetail?postId=%s&tp=post";

    @Override
    protected MsgContentBuilderRes doBuild(PrivateChatBatchPushContent content) {
        if (log.isDebugEnabled()) {
            log.debug("构建帖子的私聊信息content : {}", JSON.toJSONString(content));
        }
        // The lookup is not wrapped here; an exception it throws is caught by the base build and
        // gives null.
        ForumPostBriefInfoDto briefInfo = forumpostIntegration.getBriefInfo(content.getForumId());
        if (Objects.isNull(briefInfo)) {
            log.warn("帖子: {} 不存在 无法构建私聊信息", content.getForumId());
            return null;
        }
        PostMsgContent msgContent = new PostMsgContent();
        msgContent.setTitle(briefInfo.getTitle());
        // The card body repeats the post title, and the request's own text is not used.
        msgContent.setContent(briefInfo.getTitle());
        msgContent.setImgURL(briefInfo.getConvertImgUrl());
        // String.format renders a null forumId as the text null, although the lookup above runs
        // first with that value.
        msgContent.setUrl(String.format(PROTOCOL, content.getForumId()));
        return MsgContentBuilderRes.builder()
                .content(JSON.toJSONString(msgContent))
                .objectName(ObjectNameEnum.POST_MESSAGE.getObjectName())
                .build();
    }

    @Override
    public PushContentTypeEnum contentType() {
        return PushContentTypeEnum.POST;
    }

    public PostMsgContentBuilder(ForumpostIntegration forumpostIntegration) {
        this.forumpostIntegration = forumpostIntegration;
    }
}
