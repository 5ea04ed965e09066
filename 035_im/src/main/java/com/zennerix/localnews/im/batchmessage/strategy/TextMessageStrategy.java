/*
 * Plain-text strategy, registered under TEXT_MESSAGE. BatchMessageContext also uses it whenever
 * the object name matches no known type. It keeps the base check.
 */
package com.zennerix.localnews.im.batchmessage.strategy;

import com.zennerix.localnews.im.enums.ObjectNameEnum;
import com.zennerix.localnews.im.param.BatchMessageParam;

import io.rong.messages.BaseMessage;
import io.rong.messages.TxtMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 文本消息策略
 **/
@Component
public class TextMessageStrategy extends AbstractBaseParamStrategy {
    private static final Logger log = LoggerFactory.getLogger(TextMessageStrategy.class);

    @Override
    public BaseMessage assemblyParam(BatchMessageParam param) {
        // The content becomes the message text, and the second argument is an empty string.
        return new TxtMessage(param.getContent(), "");
    }

    @Override
    public ObjectNameEnum support() {
        return ObjectNameEnum.TEXT_MESSAGE;
    }
}
