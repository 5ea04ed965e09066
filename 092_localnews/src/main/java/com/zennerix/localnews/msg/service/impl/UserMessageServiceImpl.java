/*
 * addMessage turns a PushMessage into one row for one user, and listMessage reads rows back
 * through the mapper for a single userId. The payload type becomes the message type string. Only
 * messages whose behaviour is a jump keep their extend map, stored as JSON link parameters. Every
 * other interface method throws UnsupportedOperationException, so a new caller needs a real
 * implementation first.
 */
package com.zennerix.localnews.msg.service.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.mq.common.constant.MessageBehaviorEnum;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.domain.MessageMapper;
import com.zennerix.localnews.msg.dto.InteractMessageDTO;
import com.zennerix.localnews.msg.dto.MessageTypeDTO;
import com.zennerix.localnews.msg.dto.MessageTypeNewDTO;
import com.zennerix.localnews.msg.param.MessageListParam;
import com.zennerix.localnews.msg.param.MsgCenterNewParam;
import com.zennerix.localnews.msg.service.UserMessageService;
import com.zennerix.localnews.msg.vo.UserMessageBean;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.springframework.stereotype.Service;

/**
 * The user's message center over table message: a message is stored unread for its user and listed
 * newest first. The counters, the latest-message and the message-center views are called by no part
 * of this program.
 */
@Service
public class UserMessageServiceImpl implements UserMessageService {

    /**
     * The only collaborator, injected through the constructor; every read and write of the message
     * table goes through it.
     */
    private final MessageMapper messageMapper;

    public UserMessageServiceImpl(MessageMapper messageMapper) {
        this.messageMapper = messageMapper;
    }

    @Override
    public void addMessage(PushMessage pushMessage, Long userId) {
        UserMessageBean message = new UserMessageBean();
        message.setUserId(userId);
        message.setTitle(pushMessage.getTitle());
        message.setContent(pushMessage.getContent());
        // A null payloadInfo throws NullPointerException here, before anything is inserted.
        int type = pushMessage.getPayloadInfo().getType();
        // Stored as a decimal string; for example, type 3 becomes "3".
        message.setMsgType(String.valueOf(type));
        Map<String, Object> extend = pushMessage.getPayloadInfo().getExtend();
        // Both tests are needed: a jump message with a null or empty extend gets no link
        // parameter, and a non-jump message never gets one, even when it has extend data.
        if (PushMessageEnum.getMessageBehaviorByType(type) == MessageBehaviorEnum.JUMP && MapUtils.isNotEmpty(extend)) {
            // fastjson serialises the whole map; for example, extend newsId=1 becomes
            // {"newsId":1}.
            message.setLinkParam(JSON.toJSONString(extend));
        }
        // Status is fixed at 0 for every inserted row, whatever the push message holds.
        message.setStatus((byte) 0);
        // insertSelective leaves null properties out of the insert, so fields not set here, such
        // as linkParam on non-jump messages, take the column defaults.
        messageMapper.insertSelective(message);
    }

    @Override
    public PageWarper<UserMessageBean> listMessage(MessageListParam param, BasicParam basicParam) {
        // The mapper's list is wrapped as it is; any ordering or limiting comes from the mapper
        // query.
        return new PageWarper<>(messageMapper.listMessage(param));
    }

    @Override
    public int getUnReadMsg(Long userId, Integer messageType, String sceneCode) {
        throw new UnsupportedOperationException("UserMessageService.getUnReadMsg is called by no part of this build");
    }

    @Override
    public MessageTypeDTO getMessageType(String deviceId, Long userId, BasicParam basicParam) {
        throw new UnsupportedOperationException("UserMessageService.getMessageType is called by no part of this build");
    }

    @Override
    public void addUnreadMsg(PushMessage msg, Long userId) {
        throw new UnsupportedOperationException("UserMessageService.addUnreadMsg is called by no part of this build");
    }

    @Override
    public void addLastMsg(PushMessage msg) {
        throw new UnsupportedOperationException("UserMessageService.addLastMsg is called by no part of this build");
    }

    @Override
    public void updateMessageByType(Long userId, String type) {
        throw new UnsupportedOperationException("UserMessageService.updateMessageByType is called by no part of this build");
    }

    @Override
    public Map<String, Long> getUnReadNum(Long userId, String deviceId) {
        throw new UnsupportedOperationException("UserMessageService.getUnReadNum is called by no part of this build");
    }

    @Override
    public MessageTypeNewDTO getMessageCenterList(String deviceId, Long userId, MsgCenterNewParam param) {
        throw new UnsupportedOperationException("UserMessageService.getMessageCenterList is called by no part of this build");
    }

    @Override
    public Boolean hasLatestMessage(Long userId, String deviceId, Byte deviceType, BasicParam basicParam) {
        throw new UnsupportedOperationException("UserMessageService.hasLatestMessage is called by no part of this build");
    }

    @Override
    public InteractMessageDTO getUnReadInteractMessage(Long userId) {
        throw new UnsupportedOperationException("UserMessageService.getUnReadInteractMessage is called by no part of this build");
    }
}
