/*
 * Post strategy, registered under POST_MESSAGE. It inherits the base check that content and
 * recipients are present and wraps the content unchanged in a PostMessage.
 */
package com.zennerix.localnews.im.batchmessage.strategy;

import com.zennerix.localnews.im.bo.PostMessage;
import com.zennerix.localnews.im.enums.ObjectNameEnum;
import com.zennerix.localnews.im.param.BatchMessageParam;

import io.rong.messages.BaseMessage;

import org.springframework.stereotype.Component;

/**
 * 帖子消息发送策略
 **/
@Component
public class PostMessageSendStrategy extends AbstractBaseParamStrategy {
    @Override
    public BaseMessage assemblyParam(BatchMessageParam param) {
        return new PostMessage(param.getContent());
    }

    @Override
    public ObjectNameEnum support() {
        return ObjectNameEnum.POST_MESSAGE;
    }
}
