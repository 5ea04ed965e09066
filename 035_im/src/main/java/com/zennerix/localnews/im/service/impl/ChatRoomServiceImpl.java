/*
 * Area chat room service built on the RongCloud adapter and the chat room table. Creation checks
 * the table first, then creates the room remotely, then stores the row. Block and unblock go
 * straight to the adapter and wrap its Boolean reply in a Message, while the block list is filled
 * in with cached user data. Two bulk jobs walk every enabled room: one writes the configured
 * record texts into Redis, the other sends a heartbeat message as the assistant user.
 */
package com.zennerix.localnews.im.service.impl;

import com.zennerix.localnews.im.config.ChatRoomRecordProperties;
import com.zennerix.localnews.im.config.ImChatRoomProperties;
import com.zennerix.localnews.im.constant.ImRedisKey;
import com.zennerix.localnews.im.domain.ImChatroomExtendMapper;
import com.zennerix.localnews.im.dto.BlockUserDTO;
import com.zennerix.localnews.im.dto.ChatRoomBlockUser;
import com.zennerix.localnews.im.dto.GroupInfoDto;
import com.zennerix.localnews.im.dto.UserBean;
import com.zennerix.localnews.im.enums.ObjectNameEnum;
import com.zennerix.localnews.im.integration.UserIntegrationService;
import com.zennerix.localnews.im.param.AdminChatRoomMuteParam;
import com.zennerix.localnews.im.param.ChatRoomMuteParam;
import com.zennerix.localnews.im.param.ChatRoomOperationParam;
import com.zennerix.localnews.im.param.JoinChatroomParam;
import com.zennerix.localnews.im.param.MessageWithdrawParam;
import com.zennerix.localnews.im.param.OperateParam;
import com.zennerix.localnews.im.service.ChatRoomService;
import com.zennerix.localnews.im.thirdpart.IMSDKAdapter;
import com.zennerix.localnews.im.vo.IMMessageBean;
import com.zennerix.localnews.im.vo.ImChatroom;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.vo.Message;

import io.rong.messages.BaseMessage;
import io.rong.models.chatroom.ChatroomMember;
import io.rong.models.message.ChatroomMessage;
import io.rong.models.response.ResponseResult;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 地区聊天室：创建、禁言/解禁、保活、聊天文案缓存
 */
@Service("imChatRoomService")
public class ChatRoomServiceImpl implements ChatRoomService {

    private static final Logger log = LoggerFactory.getLogger(ChatRoomServiceImpl.class);

    private final ImChatroomExtendMapper imChatroomExtendMapper;
    private final IMSDKAdapter imsdkAdapter;
    private final UserIntegrationService userIntegrationService;
    private final RedisStringAdapter redisStringAdapter;
    /**
     * Supplies the record texts that syncChatRecord copies into each room's cache key.
     */
    private final ChatRoomRecordProperties chatRoomRecordProperties;
    /**
     * Supplies the assistant user id that sends the keep-alive messages.
     */
    private final ImChatRoomProperties imChatRoomProperties;

    public ChatRoomServiceImpl(ImChatroomExtendMapper imChatroomExtendMapper, IMSDKAdapter imsdkAdapter,
                               UserIntegrationService userIntegrationService, RedisStringAdapter redisStringAdapter,
                               ChatRoomRecordProperties chatRoomRecordProperties,
                               ImChatRoomProperties imChatRoomProperties) {
        this.imChatroomExtendMapper = imChatroomExtendMapper;
        this.imsdkAdapter = imsdkAdapter;
        this.userIntegrationService = userIntegrationService;
        this.redisStringAdapter = redisStringAdapter;
        this.chatRoomRecordProperties = chatRoomRecordProperties;
        this.imChatRoomProperties = imChatRoomProperties;
    }

    @Override
    public GroupInfoDto getChatRoomInfoByAreaCode(String areaCode) {
        throw new UnsupportedOperationException("ChatRoomService.getChatRoomInfoByAreaCode is not implemented in this build");
    }

    @Override
    public ImChatroom getCharRoom(String areaCode) {
        return imChatroomExtendMapper.selectByAreaCode(areaCode);
    }

    /**
     * The chat room id is the area code; the room is created at RongCloud first and stored only
     * when that succeeds. An area that already has a room is left as it is.
     */
    @Override
    public Boolean createChatRoom(String areaCode, Long administratorId, String administratorName) {
        // Checked before the remote call, so an area that already has a room never triggers a
        // second create at RongCloud.
        if (Objects.nonNull(imChatroomExtendMapper.selectByAreaCode(areaCode))) {
            log.info("地区[{}]已存在聊天室", areaCode);
            return Boolean.FALSE;
        }
        // A null or false reply from the adapter counts as failure, and nothing is stored in that
        // case.
        if (!Boolean.TRUE.equals(imsdkAdapter.createChatRoom(areaCode, administratorId, administratorName))) {
            return Boolean.FALSE;
        }
        ImChatroom chatroom = new ImChatroom();
        chatroom.setAreaCode(areaCode);
        // The area code doubles as the room id, so lookups by room id and by area code use the
        // same value.
        chatroom.setChatRoomId(areaCode);
        // The room takes the administrator's name as its display name.
        chatroom.setChatRoomName(administratorName);
        // The room starts with chat enabled and timing red packets off.
        chatroom.setEnableChatRoom((byte) 1);
        chatroom.setEnableTimingRedPacket((byte) 0);
        chatroom.setCreateTime(new Date());
        chatroom.setModifyTime(new Date());
        // True only when a row was inserted; if the insert fails, the room created at RongCloud
        // remains without a stored row.
        return imChatroomExtendMapper.insertSelective(chatroom) > 0;
    }

    @Override
    public int submitChatroomOperate(OperateParam operateParam) {
        throw new UnsupportedOperationException("ChatRoomService.submitChatroomOperate is not implemented in this build");
    }

    @Override
    public Message doBlock(ChatRoomMuteParam param) {
        // A null reply from the adapter is treated the same as false.
        return Message.build(Boolean.TRUE.equals(imsdkAdapter.chatRoomBlock(param)));
    }

    @Override
    public Message manageBlock(AdminChatRoomMuteParam param) {
        // The admin param is passed as a ChatRoomMuteParam, so admin blocks take the same path as
        // user blocks.
        return doBlock(param);
    }

    @Override
    public Message doUnBlock(ChatRoomOperationParam param) {
        // A null reply from the adapter is treated the same as false.
        return Message.build(Boolean.TRUE.equals(imsdkAdapter.chatRoomUnBlock(param)));
    }

    @Override
    public List<ChatRoomBlockUser> blockList(String chatRoomId) {
        throw new UnsupportedOperationException("ChatRoomService.blockList is not implemented in this build");
    }

    @Override
    public List<BlockUserDTO> queryChatRoomBlockUser(String chatRoomId) {
        // One remote call fetches the room's blocked members, then one cache lookup is made per
        // member.
        List<ChatroomMember> members = imsdkAdapter.getChatRoomBlockList(chatRoomId);
        return members.stream().map(member -> {
            BlockUserDTO dto = new BlockUserDTO();
            // Member ids are parsed as Long, so a single non-numeric id throws
            // NumberFormatException and fails the whole list.
            dto.setUserId(Long.valueOf(member.getId()));
            dto.setTime(member.getTime());
            UserBean user = userIntegrationService.selectUserFromCache(dto.getUserId());
            // Users missing from the cache still appear in the list, with only the id and time
            // set.
            if (Objects.nonNull(user)) {
                dto.setNickName(user.getNickname());
                dto.setHeadImg(user.getHeadImg());
            }
            return dto;
        }).collect(Collectors.toList());
    }

    @Override
    public Message doMessageWithdraw(MessageWithdrawParam param) {
        // Returns the adapter's Message unchanged.
        return imsdkAdapter.messageWithdraw(param);
    }

    @Override
    public void personRecall(IMMessageBean param) {
        throw new UnsupportedOperationException("ChatRoomService.personRecall is not implemented in this build");
    }

    /**
     * Caches the configured chat room record texts per open chat room, where clients read the
     * recent-record lines from.
     */
    @Override
    public void syncChatRecord() {
        // The list is read once before the loop, and the same list is written for every room.
        List<String> records = chatRoomRecordProperties.getChatRecord();
        for (ImChatroom chatroom : imChatroomExtendMapper.listEnabled()) {
            // The room id is appended to a copy of the shared record key, which gives each room
            // its own cache entry.
            redisStringAdapter.set(ImRedisKey.CHATROOM_RECENT_RECORD.copy().appendKey(chatroom.getChatRoomId()), records);
        }
    }

    @Override
    public void generateReplyGreet(IMMessageBean iMMessageBean) {
        throw new UnsupportedOperationException("ChatRoomService.generateReplyGreet is not implemented in this build");
    }

    @Override
    public Boolean doJoinChatRoom(JoinChatroomParam param) {
        throw new UnsupportedOperationException("ChatRoomService.doJoinChatRoom is not implemented in this build");
    }

    /**
     * Sends a keep-alive message from the chat room assistant into every open chat room; the
     * result tells how many rooms could not be reached.
     */
    @Override
    public Message preservationChatRoom() {
        // Counts the rooms whose send failed; a failed reply does not stop the loop.
        int failed = 0;
        List<ImChatroom> chatrooms = imChatroomExtendMapper.listEnabled();
        for (ImChatroom chatroom : chatrooms) {
            // The sender is the timing red packet assistant user, with the numeric id turned into
            // the string form the message takes.
            ChatroomMessage message = new ChatroomMessage()
                    .setSenderId(String.valueOf(imChatRoomProperties.getChatRoomTimingRedPacketAssistantUserId()))
                    .setTargetId(new String[]{chatroom.getChatRoomId()})
                    .setObjectName(ObjectNameEnum.HEART_BEAT.getObjectName())
                    .setContent(new HeartBeatMessage());
            ResponseResult result = imsdkAdapter.sentChatRoomMsg(message);
            // A null result or any code other than 200 counts as a failure; three rooms with one
            // bad reply give failed = 1.
            if (null == result || result.getCode() != 200) {
                failed++;
            }
        }
        // The flag is true only when every room answered 200, which also holds when there are no
        // enabled rooms.
        return Message.build(failed == 0, "聊天室保活完成", "聊天室保活失败数：" + failed);
    }

    /**
     * Message with an empty body whose type is the heartbeat object name, so each keep-alive
     * carries no content.
     */
    private static class HeartBeatMessage extends BaseMessage {
        @Override
        public String getType() {
            return ObjectNameEnum.HEART_BEAT.getObjectName();
        }

        @Override
        public String toString() {
            // The body is an empty JSON object.
            return "{}";
        }
    }
}
