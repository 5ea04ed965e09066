package com.zennerix.localnews.im.thirdpart;

import com.zennerix.localnews.im.thirdpart.enums.MsgTypeEnum;
import com.zennerix.localnews.im.vo.IMMessageBean;

import java.util.Map;

/**
 * 消息内容处理器
 */
public interface MsgContentProcesser {
    /**
     * 消息摘要生成
     * @param content
     * @return
     */
    String parseBrief(String content);

    /**
     * 消息解析
     * @param content
     * @return
     */
    String parse(String content);

    /**
     * 消息构建
     * @param content
     * @return
     */
    String build(Map<String,Object> content);

    /**
     * 处理器对应的消息类型标识
     * @return
     */
    String type();

    /**
     * Processors are treated as content messages unless they override this to report ACTION.
     */
    default MsgTypeEnum msgType(){return MsgTypeEnum.CONTENT;};

    /**
     * 消息投递失败的回调
     * @param message
     */
    default void callback(IMMessageBean message) {};

}
