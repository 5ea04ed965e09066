/*
 * Builds the TEXT push type, sending the request's text unchanged as the message body under the
 * text message object name.
 */
package com.zennerix.localnews.im.chat.push.builder.content;

import com.zennerix.localnews.im.chat.push.builder.AbstractMsgContentBuilder;
import com.zennerix.localnews.im.dto.MsgContentBuilderRes;
import com.zennerix.localnews.im.enums.ObjectNameEnum;
import com.zennerix.localnews.im.enums.PushContentTypeEnum;
import com.zennerix.localnews.im.vo.PrivateChatBatchPushContent;

import org.springframework.stereotype.Component;

/**
 * 文本消息
 */
@Component
public class TextMsgContentBuilder extends AbstractMsgContentBuilder {

    @Override
    protected MsgContentBuilderRes doBuild(PrivateChatBatchPushContent content) {
        // Unlike the post and custom builders, the content is raw text, not JSON, and a null text
        // passes through.
        return MsgContentBuilderRes.builder()
                .objectName(ObjectNameEnum.TEXT_MESSAGE.getObjectName())
                .content(content.getText())
                .build();
    }

    @Override
    public PushContentTypeEnum contentType() {
        return PushContentTypeEnum.TEXT;
    }
}
