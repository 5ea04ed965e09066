/*
 * Base for builders that turn a batch private-chat push request into a message body plus object
 * name; each subclass supplies doBuild and reports the push content type it handles through
 * contentType.
 */
package com.zennerix.localnews.im.chat.push.builder;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.im.dto.MsgContentBuilderRes;
import com.zennerix.localnews.im.enums.PushContentTypeEnum;
import com.zennerix.localnews.im.vo.PrivateChatBatchPushContent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 私聊消息内容构建者
 */
public abstract class AbstractMsgContentBuilder {

    private static final Logger log = LoggerFactory.getLogger(AbstractMsgContentBuilder.class);

    /**
     * Any exception from doBuild is logged with the request serialized as JSON and becomes a null
     * result; subclasses may also return null themselves, so callers must treat null as no
     * message.
     */
    public MsgContentBuilderRes build(PrivateChatBatchPushContent content) {
        try {
            return doBuild(content);
        } catch (Exception e) {
            log.error("处理消息类型build失败, content: {}", JSON.toJSONString(content), e);
            return null;
        }
    }

    /**
     * 构建消息内容
     * @param content 内容
     * @return 消息体内容
     */
    protected abstract MsgContentBuilderRes doBuild(PrivateChatBatchPushContent content);

    /**
     * 该构造者所支持的消息推送内容类型
     * @return 推送消息类型
     */
    public abstract PushContentTypeEnum contentType();

}
