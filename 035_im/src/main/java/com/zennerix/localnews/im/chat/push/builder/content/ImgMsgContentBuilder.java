/*
 * Builds the IMG push type, whose message body is just the request's image URL as a plain string,
 * not JSON, tagged with the image message object name.
 */
package com.zennerix.localnews.im.chat.push.builder.content;

import com.zennerix.localnews.im.chat.push.builder.AbstractMsgContentBuilder;
import com.zennerix.localnews.im.dto.MsgContentBuilderRes;
import com.zennerix.localnews.im.enums.ObjectNameEnum;
import com.zennerix.localnews.im.enums.PushContentTypeEnum;
import com.zennerix.localnews.im.vo.PrivateChatBatchPushContent;

import org.springframework.stereotype.Component;

@Component
public class ImgMsgContentBuilder extends AbstractMsgContentBuilder {

    @Override
    protected MsgContentBuilderRes doBuild(PrivateChatBatchPushContent content) {
        // The image URL is not checked, so a null value goes straight into the content.
        return MsgContentBuilderRes.builder()
                .objectName(ObjectNameEnum.IMG_MESSAGE.getObjectName())
                .content(content.getImgUrl())
                .build();
    }

    @Override
    public PushContentTypeEnum contentType() {
        return PushContentTypeEnum.IMG;
    }
}
