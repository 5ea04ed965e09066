package com.zennerix.localnews.im.thirdpart;

import com.zennerix.egg.message.vo.UserInfoBean;
import com.zennerix.egg.mq.common.message.BaseMessage;
import com.zennerix.localnews.im.param.MessageWithdrawParam;
import com.zennerix.newidea.component.bo.Message;

import io.rong.models.message.PrivateMessage;

import java.util.Date;

/**
 * Chat-service operations kept free of provider details. Every call except token and update
 * reports its outcome as a Message rather than throwing, so callers must check the success flag.
 */
public interface IMSDKAdapter {

    /**
     * 获取token
     *
     * @param user 用户信息
     * @return token
     */
    String token(UserInfoBean user);

    /**
     * 用户基础信息变更推送
     *
     * @param user 用户信息
     */
    void update(UserInfoBean user);

    /**
     * 用户聊天封禁
     *
     * @param userId  用户ID
     * @param minutes 封禁分钟数
     * @return
     */
    Message block(Long userId, int minutes);


    /**
     * 用户解除封禁
     *
     * @param userId 用户ID
     * @return
     */
    Message unblock(Long userId);

    /**
     * 消息撤回
     */
    Message messageWithdraw(MessageWithdrawParam param);

    /**
     * 发送个人消息
     *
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
    Message sendGroupMessage(Long groupId, Long forumId, BaseMessage baseMessage);

}
