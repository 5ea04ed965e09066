package com.zennerix.localnews.message.service;

import com.zennerix.localnews.mq.common.constant.MsgStatusEnum;
import com.zennerix.localnews.message.dto.PushMessage;
import com.zennerix.localnews.message.dto.PushPayloadInfo;
import com.zennerix.localnews.message.vo.Message;

import java.util.List;

/**
 * 推送服务接口
 */
public interface PushMsgSupplyService {

    /**
     * 给某个 alias 用户根据信息模板推送
     * @param pushMsg 推送对象
     */
    void pushMsg(PushMessage pushMsg);

    /**
     * 给确定用户群（多个 alias） 推送同一个信息
     * @param aliases 用户集合
     * @param pushMessage 推送对象
     */
    void pushGroupMsg(List<String> aliases, PushMessage pushMessage);

    /**
     * 修改已经成功入库的消息状态
     * @param msgId 消息 id
     * @param msgStatusEnum 需要修改的消息状态
     */
    void changeMsgStatus(Long msgId, MsgStatusEnum msgStatusEnum);

    /**
     * 将请求推送的信息入库
     * @param message 消息
     * @return 入库后 id
     */
    int saveMsg(Message message);

    /**
     * 全量推送
     * @param title 标题
     * @param content 内容
     * @param payload 消息体
     */
    void pushMsgToAll(String title,String content, PushPayloadInfo payload);
}
