package com.zennerix.localnews.im.thirdpart;

import com.zennerix.localnews.im.dto.UserBean;
import com.zennerix.localnews.im.param.ChatRoomMuteParam;
import com.zennerix.localnews.im.param.ChatRoomOperationParam;
import com.zennerix.localnews.im.thirdpart.message.CustomMessage;
import com.zennerix.localnews.im.param.MessageWithdrawParam;
import com.zennerix.newidea.component.bo.Message;

import io.rong.models.chatroom.ChatroomMember;
import io.rong.models.message.ChatroomMessage;
import io.rong.models.message.PrivateMessage;
import io.rong.models.response.ChatroomUserQueryResult;
import io.rong.models.response.ResponseResult;

import java.util.Date;
import java.util.List;

/**
 * @Title: IMSDKAdapter
 * @Description: 集成IM SDK适配器，由于IM供应商种类较多，需要封装SDK来提供适配
 */
public interface IMSDKAdapter {
    /**
     * 获取Token
     * @param user
     * @return
     */
    String token(UserBean user);

    /**
     * Pushes a changed nickname or avatar to the IM provider. Callers get no result; the RongCloud
     * implementation only logs failures.
     */
    void update(UserBean user);

    /**
     * 拉黑用户
     *
     * @param query
     * @param mintues
     * @return
     */
    Message block(Long query, int mintues);

    /**
     * 解除拉黑
     *
     * @param query
     * @return
     */
    Message unblock(Long query);

    /**
     * 创建聊天室
     *
     * @param chatRoomId      聊天室ID
     * @param assistantUserId 聊天室管理员ID
     * @param charRoomTitle   聊天室名称
     * @return
     */
    Boolean createChatRoom(String chatRoomId, Long assistantUserId, String charRoomTitle);

    /**
     * 聊天室禁言
     *
     * @param param
     * @return
     */
    Boolean chatRoomBlock(ChatRoomMuteParam param);

    /**
     * 聊天室解除禁言
     *
     * @param param
     * @return
     */
    Boolean chatRoomUnBlock(ChatRoomOperationParam param);

    /**
     * 删除聊天室
     *
     * @param chatRoomId
     * @return
     */
    Boolean deleteChatRoom(String chatRoomId);

    /**
     * 获取聊天室用户信息
     *
     * @param chatRoomId
     * @return
     */
    ChatroomUserQueryResult getChatRoomUser(String chatRoomId);

    /**
     * 发送消息到双全聊天室
     *
     * @param message
     * @return
     */
    ResponseResult sentChatRoomMsg(ChatroomMessage message);

    /**
     * 获取聊天室禁言列表
     *
     * @param chatRoomId
     * @return
     */
    List<ChatroomMember> getChatRoomBlockList(String chatRoomId);

    /**
     * 消息撤回
     *
     * @param param
     * @return
     */
    Message messageWithdraw(MessageWithdrawParam param);

    /**
     * 批量发送消息
     *
     * @param message
     * @return
     */
    Message batchSendPersonalMessage(PrivateMessage message);



    /**
     * 创建群组
     * @param groupId
     * @param name
     * @param manageMember
     * @return
     */
    Message createGroup(Long groupId, String name, Long... manageMember);

    /**
     * 刷新群组信息
     * @param groupId
     * @param name
     * @return
     */
    Message refreshGroup(Long groupId, String name) ;

    /**
     * 加入群聊
     *
     * @param groupId
     * @param memberIds
     * @return
     */
    Message joinGroup(Long groupId, String groupName, Long... memberIds);

    /**
     * 从群聊天退出
     *
     * @param groupId
     * @param memberIds
     * @return
     */
    Message quitGroup(Long groupId, Long... memberIds);

    /**
     * 群成员禁言
     *
     * @param groupId
     * @param memberIds
     * @return
     */
    Message blockGroupMember(Long groupId, Long memberIds, Date blockDate);

    /**
     * 解除群聊禁言
     *
     * @param groupId
     * @param memberIds
     * @return
     */
    Message unblockGroupMember(Long groupId, Long memberIds);

    /**
     *发送群聊天消息
     * @param groupId
     * @param forumId
     * @param baseMessage
     * @return
     */
    Message sendGroupMessage(Long groupId, Long forumId, CustomMessage baseMessage);
}
