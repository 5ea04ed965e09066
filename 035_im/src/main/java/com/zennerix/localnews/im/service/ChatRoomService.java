/*
 * Declares chat-room operations keyed by area code or chat-room id: lookup and creation, muting
 * and unmuting members, block lists, message withdrawal, joining, record syncing and persistence.
 * Most operations return the shared Message result type, while creation and joining report their
 * outcome as a Boolean and chat-room operations return an int.
 */
package com.zennerix.localnews.im.service;

import com.zennerix.localnews.im.dto.BlockUserDTO;
import com.zennerix.localnews.im.dto.ChatRoomBlockUser;
import com.zennerix.localnews.im.dto.GroupInfoDto;
import com.zennerix.localnews.im.param.AdminChatRoomMuteParam;
import com.zennerix.localnews.im.param.ChatRoomMuteParam;
import com.zennerix.localnews.im.param.ChatRoomOperationParam;
import com.zennerix.localnews.im.param.JoinChatroomParam;
import com.zennerix.localnews.im.param.MessageWithdrawParam;
import com.zennerix.localnews.im.param.OperateParam;
import com.zennerix.localnews.im.vo.IMMessageBean;
import com.zennerix.localnews.im.vo.ImChatroom;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;

public interface ChatRoomService {

    /**
     * 根据地区编码获取聊天室信息
     * @param areaCode 地区编码
     * @return
     */
    GroupInfoDto getChatRoomInfoByAreaCode(String areaCode);

    /**
     * 根据地区编码获取聊天室
     * @param areaCode 地区编码
     * @return 聊天室
     */
    ImChatroom getCharRoom(String areaCode);

    /**
     * 根据地区编码创建聊天室
     * @param areaCode
     * @param administratorId
     * @param administratorName
     * @return
     */
    Boolean createChatRoom(String areaCode,Long administratorId,String administratorName);

    /**
     * 聊天室操作
     * @param operateParam
     */
    int  submitChatroomOperate(OperateParam operateParam);

    /**
     * 禁言
     * @param param
     * @return
     */
    Message doBlock(ChatRoomMuteParam param);

    /**
     * A second mute entry point that takes an admin-specific parameter type, kept apart from
     * doBlock, which takes ChatRoomMuteParam.
     */
    Message manageBlock(AdminChatRoomMuteParam param);

    /**
     * 取消禁言
     * @param param
     * @return
     */
    Message doUnBlock(ChatRoomOperationParam param);

    /**
     * Two block-list queries share the same chat-room id input and differ only in the element type
     * they return.
     */
    List<ChatRoomBlockUser> blockList(String chatRoomId);

    List<BlockUserDTO> queryChatRoomBlockUser(String chatRoomId);

    /**
     * Withdraws a chat-room message, while personRecall below handles private messages and returns
     * nothing.
     */
    Message doMessageWithdraw(MessageWithdrawParam param);

    /**
     * 私聊撤回消息
     *
     * @param param
     */
    void personRecall(IMMessageBean param);

    /**
     * Takes no input and returns nothing, so callers see its effect only through later reads.
     */
    void syncChatRecord();

    /**
     * 点赞回复动作
     * @param iMMessageBean
     */
    void generateReplyGreet(IMMessageBean iMMessageBean);

    /**
     * Unlike doBlock and doUnBlock, joining reports its outcome as a Boolean rather than a
     * Message.
     */
    Boolean doJoinChatRoom(JoinChatroomParam param);

    /**
     * 持久化聊天室
     */
    Message preservationChatRoom();
}
