/*
 * Builds the COSTUME push type by copying the request's title, text, image URL and jump URL into a
 * post-style card, serialized to JSON and tagged with the post message object name.
 */
package com.zennerix.localnews.im.chat.push.builder.content;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.im.chat.push.builder.AbstractMsgContentBuilder;
import com.zennerix.localnews.im.dto.MsgContentBuilderRes;
import com.zennerix.localnews.im.enums.ObjectNameEnum;
import com.zennerix.localnews.im.enums.PushContentTypeEnum;
import com.zennerix.localnews.im.vo.PostMsgContent;
import com.zennerix.localnews.im.vo.PrivateChatBatchPushContent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 自定义消息体
 */

@Component
public class CostumeMsgContentBuilder extends AbstractMsgContentBuilder{

    private static final Logger log = LoggerFactory.getLogger(CostumeMsgContentBuilder.class);

    @Override
    protected MsgContentBuilderRes doBuild(PrivateChatBatchPushContent content) {
        // The guard keeps the JSON serialization of the request from running unless debug logging
        // is enabled.
        if (log.isDebugEnabled()) {
            log.debug("构建自定义消息推送 content: {}", JSON.toJSONString(content));
        }
        // Fields are copied without checks, so a null field in the request stays null in the card.
        PostMsgContent msgContent = new PostMsgContent();
        msgContent.setTitle(content.getTitle());
        msgContent.setContent(content.getText());
        msgContent.setImgURL(content.getImgUrl());
        msgContent.setUrl(content.getJumpUrl());
        
        // Shares both the PostMsgContent shape and the POST_MESSAGE object name with
        // PostMsgContentBuilder; only the source of the fields differs.
        return MsgContentBuilderRes.builder()
                .content(JSON.toJSONString(msgContent))
                .objectName(ObjectNameEnum.POST_MESSAGE.getObjectName())
                .build();
    }

    @Override
    public PushContentTypeEnum contentType() {
        return PushContentTypeEnum.COSTUME;
    }

}
