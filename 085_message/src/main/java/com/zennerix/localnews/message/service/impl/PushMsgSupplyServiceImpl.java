/*
 * Producer side of push messaging. Push requests are wrapped by AliMqService into queue messages
 * tagged PUSH or PUSH_ALL and then sent; these are the same tags the push listener dispatches on.
 * Message records are inserted, read and updated through MessageService, and no queue traffic is
 * involved in that.
 */
package com.zennerix.localnews.message.service.impl;

import com.zennerix.localnews.mq.common.constant.AliMqMsgTagEnum;
import com.zennerix.localnews.mq.common.constant.MsgStatusEnum;
import com.zennerix.localnews.message.dto.PushMessage;
import com.zennerix.localnews.message.dto.PushPayloadInfo;
import com.zennerix.localnews.message.service.AliMqService;
import com.zennerix.localnews.message.service.MessageService;
import com.zennerix.localnews.message.service.PushMsgSupplyService;
import com.zennerix.localnews.message.vo.Message;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("messagePushMsgSupplyService")
public class PushMsgSupplyServiceImpl implements PushMsgSupplyService {

    @Resource
    private AliMqService aliMqService;

    @Resource
    private MessageService messageService;

    /**
     * 消息推送
     *
     * @param message
     */
    @Override
    public void pushMsg(PushMessage message) {
        // A single push goes out under the PUSH tag, so the listener routes it to
        // GeiTuiService.push.
        aliMqService.send(aliMqService.createMessage(AliMqMsgTagEnum.PUSH, message));
    }

    /**
     * 群发消息推送
     *
     * @param userIds
     * @param message
     */
    @Override
    public void pushGroupMsg(List<String> userIds, PushMessage message) {
        // Sends one queue message per user id, and an empty list sends nothing.
        for (String userId : userIds) {
            // The same PushMessage is reused and its userId is overwritten on each pass, so
            // afterwards the caller's object holds the last id in the list.
            message.setUserId(userId);
            aliMqService.send(aliMqService.createMessage(AliMqMsgTagEnum.PUSH, message));
        }
    }

    /**
     * 改变消息推送状态
     *
     * @param msgRecordId
     * @param msgStatus
     */
    @Override
    public void changeMsgStatus(Long msgRecordId, MsgStatusEnum msgStatus) {
        // Loads the full record and changes only its status; updateByPrimaryKeySelective then
        // writes it back.
        Message message = messageService.selectByPrimaryKey(msgRecordId);
        message.setStatus(msgStatus.getStatus());
        messageService.updateByPrimaryKeySelective(message);
    }

    /**
     * 保存消息记录
     *
     * @param msg
     */
    @Override
    public int saveMsg(Message msg) {
        // Returns the result of insertSelective unchanged.
        return messageService.insertSelective(msg);
    }

    /**
     * 系统公告消息推送全部用户
     *
     * @param title
     * @param content
     * @param payloadInfo
     */
    @Override
    public void pushMsgToAll(String title, String content, PushPayloadInfo payloadInfo) {

        // The broadcast message is built muted and carries the given payload info. It is sent
        // under PUSH_ALL, so the listener calls pushMsgToAll.
        PushMessage message = PushMessage.build(title, content).setPayloadInfo(payloadInfo).setMute(true).syncPayloadInfo();
        aliMqService.send(aliMqService.createMessage(AliMqMsgTagEnum.PUSH_ALL, message));
    }
}
