/*
 * Declares the user message-center contract: counting unread messages, paging notices, building
 * message-center views, and recording new, unread and last messages. Read methods take a userId,
 * and several also take a deviceId. Write methods take a PushMessage, most of them with a separate
 * recipient id.
 */
package com.zennerix.localnews.msg.service;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.dto.InteractMessageDTO;
import com.zennerix.localnews.msg.dto.MessageTypeDTO;
import com.zennerix.localnews.msg.dto.MessageTypeNewDTO;
import com.zennerix.localnews.msg.param.MessageListParam;
import com.zennerix.localnews.msg.param.MsgCenterNewParam;
import com.zennerix.localnews.msg.vo.UserMessageBean;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Map;

public interface UserMessageService {
    /**
     * 统计未读消息数量
     *
     * @param userId      参数
     * @param messageType 消息类型，非必填
     * @param sceneCode   场景名称
     * @return 未读数量
     */
    int getUnReadMsg(Long userId, Integer messageType, String sceneCode);

    /**
     * 分页查询用户通知公告信息
     *
     * @param param 参数
     * @return 用户通知公告列表，按发送时间倒叙
     */
    PageWarper<UserMessageBean> listMessage(MessageListParam param, BasicParam basicParam);

    /**
     * 消息中心列表数据
     *
     * @param basicParam 基础参数
     * @return 消息数据
     */
    MessageTypeDTO getMessageType(String deviceId, Long userId, BasicParam basicParam);

    /**
     * The recipient is passed apart from the PushMessage.
     */
    void addUnreadMsg(PushMessage msg, Long userId);

    /**
     * Unlike addUnreadMsg and addMessage this takes no userId, so any per-user scope has to come
     * from the PushMessage.
     */
    void addLastMsg(PushMessage msg);

    void updateMessageByType(Long userId, String type);

    void addMessage(PushMessage pushMessage, Long userId);

    /**
     * Returns counts keyed by string rather than a single total.
     */
    Map<String, Long> getUnReadNum(Long userId, String deviceId);

    MessageTypeNewDTO getMessageCenterList(String deviceId, Long userId, MsgCenterNewParam param);

    /**
     * Boxed Boolean return, so an implementation may return null as well as true or false.
     */
    Boolean hasLatestMessage(Long userId, String deviceId, Byte deviceType, BasicParam basicParam);

    InteractMessageDTO getUnReadInteractMessage(Long userId);
}
