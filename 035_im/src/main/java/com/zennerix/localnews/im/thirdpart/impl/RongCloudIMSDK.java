/*
 * Implements the IM adapter on top of the RongCloud server SDK as a Spring bean. After
 * construction, Spring calls afterPropertiesSet, which creates the shared RongCloud client from
 * the configured app key and secret; every other method goes through that client, so none may run
 * before it. Each operation turns the caller's ids and params into SDK models (UserModel,
 * ChatroomModel, GroupModel or a message model), calls the SDK, and counts only a non-null result
 * with code 200 as success. User, chatroom and private-message methods handle failures inline and
 * return null, false, an empty list or a failed Message, while the group methods all pass through
 * the shared apply wrapper, which turns codes and exceptions into a Message.
 */
package com.zennerix.localnews.im.thirdpart.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.im.config.IMProperties;
import com.zennerix.localnews.im.dto.UserBean;
import com.zennerix.localnews.im.param.ChatRoomMuteParam;
import com.zennerix.localnews.im.param.ChatRoomOperationParam;
import com.zennerix.localnews.im.param.MessageWithdrawParam;
import com.zennerix.localnews.im.thirdpart.IMSDKAdapter;
import com.zennerix.localnews.im.thirdpart.message.CustomMessage;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.tools.DateUtils;
import com.google.common.collect.Lists;

import io.rong.RongCloud;
import io.rong.methods.chatroom.Chatroom;
import io.rong.methods.chatroom.keepalive.Keepalive;
import io.rong.methods.chatroom.mute.MuteMembers;
import io.rong.methods.chatroom.whitelist.Whitelist;
import io.rong.methods.message._private.Private;
import io.rong.models.Result;
import io.rong.models.chatroom.ChatroomMember;
import io.rong.models.chatroom.ChatroomModel;
import io.rong.models.group.GroupMember;
import io.rong.models.group.GroupModel;
import io.rong.models.message.GroupMessage;
import io.rong.models.message.ChatroomMessage;
import io.rong.models.message.PrivateMessage;
import io.rong.models.message.RecallMessage;
import io.rong.models.response.ChatroomUserQueryResult;
import io.rong.models.response.ListGagChatroomUserResult;
import io.rong.models.response.ResponseResult;
import io.rong.models.response.TokenResult;
import io.rong.models.user.UserModel;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

@Component
public class RongCloudIMSDK implements IMSDKAdapter, InitializingBean {
    private static final Logger log = LoggerFactory.getLogger(RongCloudIMSDK.class);
    /**
     * Client shared by all methods; it stays null until afterPropertiesSet runs, so any call made
     * earlier fails with a NullPointerException.
     */
    private RongCloud rongCloud;
    private final IMProperties imProperties;
    /**
     * Upper bound in minutes for chatroom mutes; convert substitutes it for missing, negative or
     * too-large durations.
     */
    private static final Integer MAX_CHATROOM_MUTE = 43200;

    @Autowired
    public RongCloudIMSDK(IMProperties imProperties) {
        this.imProperties = imProperties;
    }

    /**
     * 获取用户token
     *
     * @param user
     * @return
     */
    @Override
    public String token(UserBean user) {
        // The model is built outside the try block, so a user with a null id throws here instead
        // of the method returning null.
        UserModel model = build(user);
        try {
            log.debug("获取融云token开始");
            TokenResult result = rongCloud.user.register(model);
            // Only a non-null result with code 200 yields the token; any other code, or an SDK
            // exception, is logged and the method returns null, so callers must check for null.
            if (sussced(result)) {
                log.debug("获取融云token成功,user:[{}]", user);
                return result.getToken();
            } else {
                log.error("调用融云接口注册失败，失败信息：[{}]", result);
            }
        } catch (Exception e) {
            log.error("调用融云rongCloud.user.register接口失败", e);
        }
        return null;
    }

    /**
     * Maps the user to the SDK model by id (as a string), nickname and avatar; the id must not be
     * null.
     */
    private UserModel build(UserBean user) {
        return new UserModel(user.getId().toString(), user.getNickname(), user.getHeadImg());
    }

    /**
     * Shared success test: a null result, such as one left null after a caught exception, counts
     * as failure, as does any code other than 200.
     */
    private boolean sussced(Result result) {
        return null != result && HttpStatus.OK.value() == result.getCode();
    }

    /**
     * 用户信息变更，更新用户信息
     *
     * @param user
     */
    @Override
    public void update(UserBean user) {
        // Failures here are only logged; the caller gets no signal that the remote profile was not
        // updated.
        try {
            UserModel model = build(user);
            if (log.isDebugEnabled()) {
                log.debug("用户信息变更，同步变更信息,用户信息：{}", model);
            }
            Result result = rongCloud.user.update(model);
            if(!sussced(result)){
                log.error("更新用户信息失败，失败信息：[{}]", result);
            }
        } catch (Exception e) {
            log.error("调用融云rongCloud.user.update接口失败", e);
        }
    }

    /**
     * Three outcomes: a default success Message, a plain failure when the SDK returns a non-200
     * code, and a failure carrying the exception text when the call throws.
     */
    @Override
    public Message block(Long userId, int mintues) {
        UserModel user = new UserModel();
        user.setMinute(mintues);
        user.setId(String.valueOf(userId));
        try {
            Result result = rongCloud.user.block.add(user);
            if (sussced(result)) {
                log.debug("封禁用户成功，用户ID:[{}],封禁时长：[{}],操作结果:[{}]", userId, mintues, result);
            } else {
                log.error("封禁用户调用失败，封禁用户：[{}]，封禁时长：[{}],返回结果：[{}]", userId, mintues, result);
                return Message.build(false);
            }
        } catch (Exception e) {
            log.error("封禁用户调用失败，封禁用户：[{}]，封禁时长：[{}]", userId, mintues);
            log.error(e.getMessage(), e);
            return Message.build(false, e.getMessage());
        }
        return Message.build();
    }

    /**
     * Same result shape as block: success, plain failure on a non-200 code, or failure with the
     * exception message.
     */
    @Override
    public Message unblock(Long userId) {
        try {
            ResponseResult result = rongCloud.user.block.remove(String.valueOf(userId));
            if (sussced(result)) {
                log.debug("解除封禁用户成功，用户ID:[{}],操作结果：[{}]", userId, result);
            } else {
                log.error("解除用户封禁失败，用户ID：[{}]，操作结果：[{}]", userId, result);
                return Message.build(false);
            }
        } catch (Exception e) {
            log.error("解除用户封禁失败，用户ID：[{}]", userId);
            log.error(e.getMessage(), e);
            return Message.build(false, e.getMessage());
        }
        return Message.build();
    }

    /**
     * 创建聊天室
     *
     * @param chatRoomId      聊天室ID
     * @param assistantUserId 聊天室管理员ID
     * @param charRoomTitle   聊天室名称
     * @return
     */
    @Override
    public Boolean createChatRoom(String chatRoomId, Long assistantUserId, String charRoomTitle) {
        //是否创建成功
        Boolean createFlag = false;
        // The return value needs both flags, and keepalive is only attempted once creation
        // succeeded, so a failed create leaves this false.
        Boolean keepAliveFlag = false;
        Chatroom chatroom = rongCloud.chatroom;
        ChatroomModel chatroomModel = new ChatroomModel()
                .setId(chatRoomId).setName(charRoomTitle);
        ChatroomModel[] chatrooms = {chatroomModel};
        ResponseResult result = null;
        try {
            result = chatroom.create(chatrooms);
            createFlag = sussced(result);
            log.debug("create chatroom:{} ", result.toString());
        } catch (Exception e) {
            log.error("创建聊天室异常", e);
        }

        if (createFlag) {
            //聊天室保活
            Keepalive keepalive = chatroom.keepalive;
            try {
                ResponseResult addResult = keepalive.add(chatroomModel);
                keepAliveFlag = sussced(addResult);
                log.debug("add keepalive result:{}", addResult.toString());
            } catch (Exception e) {
                log.error("聊天室保活异常", e);
            }
        }
        //添加聊天室白名单
        Whitelist whitelist = rongCloud.chatroom.whiteList;
        // The whitelist step runs whatever the create outcome, and its result is only logged,
        // never part of the return value; assistantUserId is dereferenced outside any try, so it
        // must not be null.
        ChatroomMember[] members = {new ChatroomMember().setId(assistantUserId.toString())};
        ChatroomModel white = new ChatroomModel().setId(chatRoomId).setMembers(members);
        try {
            ResponseResult addResult = whitelist.user.add(white);
            log.debug("add whitelist:[{}]", addResult.toString());
        } catch (Exception e) {
            log.error("添加聊天室白名单异常", e);
        }
        // Example: create returns 200 but keepalive throws, so keepAliveFlag stays false and the
        // method returns false even though the room exists.
        return createFlag && keepAliveFlag;
    }

    /**
     * 禁言聊天室成员
     *
     * @param param
     * @return
     */
    @Override
    public Boolean chatRoomBlock(ChatRoomMuteParam param) {
        try {
            // convert clamps the mute duration before the call; exceptions are logged and turn
            // into false.
            ResponseResult result = rongCloud.chatroom.muteMembers.add(convert(param));
            return sussced(result);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return false;
    }

    /**
     * 解除聊天室成员禁言
     *
     * @param param
     * @return
     */
    @Override
    public Boolean chatRoomUnBlock(ChatRoomOperationParam param) {
        try {
            ResponseResult result = rongCloud.chatroom.muteMembers.remove(convertOption(param));
            return sussced(result);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return false;
    }

    /**
     * Builds a model that targets one member in one room, with the room id set on both the model
     * and the member; convert reuses it and adds the duration.
     */
    private ChatroomModel convertOption(ChatRoomOperationParam param) {
        ChatroomModel chatroomModel = new ChatroomModel();
        chatroomModel.setId(param.getChatRoomId());
        ChatroomMember member = new ChatroomMember();
        member.setChatroomId(param.getChatRoomId());
        member.setId(String.valueOf(param.getTargetUserId()));
        ChatroomMember[] members = {member};
        chatroomModel.setMembers(members);
        return chatroomModel;
    }

    /**
     * 参数验证，超过时长取最大
     *
     * @param param
     * @return
     */
    private ChatroomModel convert(ChatRoomMuteParam param) {
        ChatroomModel chatroomModel = convertOption(param);
        // Example: 60 minutes passes through unchanged; null, -5 or 50000 all become 43200, and
        // exactly 43200 takes the first branch with the same value.
        if (param.getMinutes() == null
                || param.getMinutes() < 0
                || param.getMinutes() >= MAX_CHATROOM_MUTE) {
            chatroomModel.setMinute(MAX_CHATROOM_MUTE);
        } else {
            chatroomModel.setMinute(param.getMinutes());
        }
        return chatroomModel;
    }


    /**
     * 删除聊天室
     *
     * @param chatRoomId
     * @return
     */
    @Override
    public Boolean deleteChatRoom(String chatRoomId) {
        Chatroom chatroom = rongCloud.chatroom;
        ChatroomModel chatroomModel = new ChatroomModel().setId(chatRoomId);
        ResponseResult result = null;
        try {
            // When destroy throws, result stays null and sussced reports false.
            result = chatroom.destroy(chatroomModel);
            log.debug("destroy chatroom: {}", result.toString());
        } catch (Exception e) {
            log.error("销毁聊天室异常", e);
        }
        return sussced(result);
    }

    /**
     * 获取聊天室用户信息
     *
     * @param chatRoomId
     * @return
     */
    @Override
    public ChatroomUserQueryResult getChatRoomUser(String chatRoomId) {
        // Requests at most 20 members with order value 2; on an exception the method returns null
        // rather than an empty result.
        ChatroomModel chatroomModel = new ChatroomModel()
                .setId(chatRoomId)
                .setCount(20)
                .setOrder(2);
        Chatroom chatroom = rongCloud.chatroom;
        ChatroomUserQueryResult chatroomQueryUserResult = null;
        try {
            chatroomQueryUserResult = chatroom.get(chatroomModel);
        } catch (Exception e) {
            log.error("获取聊天成员信息异常", e);
        }
        return chatroomQueryUserResult;
    }

    /**
     * 发送消息到双全聊天室
     *
     * @param message
     * @return
     */
    @Override
    public ResponseResult sentChatRoomMsg(ChatroomMessage message) {
        // Written out in full because this message-sending Chatroom type is a different class from
        // the imported chatroom-management Chatroom.
        io.rong.methods.message.chatroom.Chatroom chatroom = rongCloud.message.chatroom;
        ResponseResult chatroomResult = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug("发送聊天室信息请求参数: {}", JSON.toJSONString(message));
            }
            chatroomResult = chatroom.send(message);
            if (log.isDebugEnabled()) {
                log.debug("发送聊天室信息返回结果: {}", chatroomResult);
            }
            // The raw SDK response is returned without checking its code, and null comes back when
            // the send throws, so callers must inspect both.
            return chatroomResult;
        } catch (Exception e) {
            log.error("发送消息到聊天室异常", e);
        }
        return chatroomResult;
    }

    /**
     * 获取聊天室禁言列表
     *
     * @param chatRoomId
     * @return
     */
    @Override
    public List<ChatroomMember> getChatRoomBlockList(String chatRoomId) {
        MuteMembers muteMembers = rongCloud.chatroom.muteMembers;
        try {
            ChatroomModel chatroom = new ChatroomModel().setId(chatRoomId);
            // Any exception yields a new empty list, so callers cannot tell a failed query from a
            // room with no muted members.
            ListGagChatroomUserResult list = muteMembers.getList(chatroom);
            return list.getMembers();
        } catch (Exception e) {
            log.error("获取聊天室封禁成员异常", e);
        }
        return Lists.newArrayList();
    }

    /**
     * 消息撤回
     *
     * @param param
     * @return
     */
    @Override
    public Message messageWithdraw(MessageWithdrawParam param) {
        // The sent time is set to the current moment rather than taken from the param, and the
        // next line marks the recall as an admin action; the recall always goes through the
        // chatroom recall endpoint.
        RecallMessage recallMessage = new RecallMessage()
                .setSenderId(String.valueOf(param.getFromUserId()))
                .setTargetId(param.getTargetId())
                .setuId(param.getMessageUID())
                .setSentTime(String.valueOf(System.currentTimeMillis()));
        recallMessage.setIsAdmin(1);
        Result recall = null;
        try {
            recall = rongCloud.message.chatroom.recall(recallMessage);
        } catch (Exception e) {
            log.error("撤回聊天室消息异常:", e);
        }
        // Success needs a non-null response whose code equals 200; an exception leaves recall null
        // and gives a plain failure.
        if (Objects.nonNull(recall) && recall.getCode().compareTo(HttpStatus.OK.value()) == 0) {
            return Message.build(true);
        }
        return Message.build(false);
    }

    /**
     * 批量发送消息
     *
     * @param message
     * @return
     */
    @Override
    public Message batchSendPersonalMessage(PrivateMessage message) {
        Private msgPrivate = rongCloud.message.msgPrivate;
        ResponseResult send = null;
        try {
            send = msgPrivate.send(message);
        } catch (Exception e) {
            log.error("批量发送消息异常", e);
        }
        // On success the message text is empty; on failure it is the SDK error message, or a fixed
        // text when the call threw and send is null.
        boolean res = sussced(send);
        String msg = Objects.isNull(send) ? "调用sdk失败" : send.getErrorMessage();
        return Message.build(res, res ? "" : msg);
    }

    /**
     * 初始化融云
     */
    @Override
    public void afterPropertiesSet() {
        // Spring calls this after construction, once the injected properties are available; it is
        // the only place the client is created.
        this.rongCloud = RongCloud.getInstance(imProperties.getRongcloudAppKey(), imProperties.getRongcloudAppSecret());
    }


    /**
     * The manageMember ids become the initial group members; with no ids, the group is created
     * with an empty member array.
     */
    @Override
    public Message createGroup(Long groupId, String name, Long... manageMember) {
        GroupModel groupModel = new GroupModel();
        groupModel.setId(groupId.toString());
        groupModel.setName(name);
        groupModel.setMembers(buildGroupMember(groupId, manageMember));
        return this.apply(() -> rongCloud.group.create(groupModel));
    }

    @Override
    public Message refreshGroup(Long groupId, String name) {
        GroupModel groupModel = new GroupModel();
        groupModel.setId(groupId.toString());
        groupModel.setName(name);
        return this.apply(() -> rongCloud.group.update(groupModel));
    }

    @Override
    public Message joinGroup(Long groupId, String groupName, Long... memberIds) {
        GroupModel groupModel = new GroupModel();
        groupModel.setId(groupId.toString());
        groupModel.setName(groupName);
        groupModel.setMembers(buildGroupMember(groupId, memberIds));
        return this.apply(() -> rongCloud.group.join(groupModel));
    }

    /**
     * Creates one GroupMember per id, each tied to the same group id and given 0 as its third
     * argument; an empty id list gives an empty array, and a null id throws.
     */
    private GroupMember[] buildGroupMember(Long groupId, Long... memberIds) {
        GroupMember memberArray[] = new GroupMember[memberIds.length];
        for (int i = 0; i < memberIds.length; i++) {
            memberArray[i] = new GroupMember(
                    memberIds[i].toString(),
                    groupId.toString(),
                    0);
        }
        return memberArray;
    }

    @Override
    public Message quitGroup(Long groupId, Long... memberIds) {
        GroupModel groupModel = new GroupModel();
        groupModel.setId(groupId.toString());
        groupModel.setMembers(buildGroupMember(groupId, memberIds));
        return this.apply(() -> rongCloud.group.quit(groupModel));
    }

    @Override
    public Message blockGroupMember(Long groupId, Long memberId, Date blockDate) {
        // The mute duration in minutes is derived from blockDate and the current time through
        // DateUtils.getDiffMinutes.
        long minutes = DateUtils.getDiffMinutes(blockDate, new Date(), true);

        // Unlike the chatroom path, which caps at the maximum, a value above 43200 is replaced by
        // 0 here; for example, 50000 minutes becomes 0, while 43200 itself is kept.
        if (minutes > MAX_MUTE_MINUTES) {
            minutes = 0;
        }

        if (log.isDebugEnabled()) {
            log.debug("群成员禁言，群组：{},memberId: {} ,blockMinutes: {}", groupId, memberId, minutes);
        }
        //更新群成员禁言时间
        GroupMember member = new GroupMember();
        member.setGroupId(groupId.toString());
        member.setId(memberId.toString());
        // The same duration is set on both the member and the group model before the call.
        member.setMunite((int) minutes);

        GroupModel groupModel = new GroupModel();
        groupModel.setId(groupId.toString());
        groupModel.setMembers(new GroupMember[]{member});
        groupModel.setMinute((int) minutes);

        return this.apply(() -> rongCloud.group.muteMembers.add(groupModel));
    }

    @Override
    public Message unblockGroupMember(Long groupId, Long memberId) {
        if (log.isDebugEnabled()) {
            log.debug("解除群组禁言：{} - {} ", groupId, memberId);
        }
        GroupModel groupModel = new GroupModel();
        groupModel.setId(groupId.toString());
        // The single memberId is passed through the varargs helper, so the model carries a
        // one-element member array.
        groupModel.setMembers(buildGroupMember(groupId, memberId));
        return this.apply(() -> rongCloud.group.muteMembers.remove(groupModel));
    }

    @Override
    public Message sendGroupMessage(Long groupId, Long forumId, CustomMessage baseMessage) {
        if (log.isDebugEnabled()) {
            log.debug("发送消息到群组[{}],发送人:[{}],消息内容：[{}]", groupId, forumId, JSON.toJSONString(baseMessage));
        }

        GroupMessage message = new GroupMessage();
        message.setContent(RongCloudBaseMessageBridge.bridge(baseMessage));
        // Must follow setContent, because the object name is read from the content that line sets.
        message.setObjectName(message.getContent().getType());
        // The forumId is used as the sender id, and the target is a one-element array holding the
        // group id.
        message.setSenderId(forumId.toString());
        message.setTargetId(new String[]{groupId.toString()});
        return this.apply(() -> rongCloud.message.group.send(message));
    }

    /**
     * Common wrapper for the group calls: it starts from a success Message and returns it
     * unchanged on code 200; otherwise it logs the result as JSON and marks the Message failed
     * with a fixed text, and an exception replaces it with a failure carrying the exception
     * message.
     */
    private Message apply(ExecuteRongCloudFunction<Result> function) {
        Message message = Message.build();
        try {
            Result result = function.apply();
            if (null != result && HttpStatus.OK.value() == result.getCode()) {
                return message;
            }
            log.error("执行融云的远程调用失败，返回参数：{}", JSON.toJSONString(result));
            message.setSuccess(false).setMessage("调用融云的服务失败");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            message = Message.build(false, e.getMessage());
        }
        return message;
    }

    /**
     * Like a Supplier, but its apply may throw checked exceptions, so lambdas can call SDK methods
     * that declare them without local try blocks.
     */
    @FunctionalInterface
    interface ExecuteRongCloudFunction<T> {
        T apply() throws Exception;
    }

    /**
     * Limit for group mutes; it has the same value as MAX_CHATROOM_MUTE but is applied by
     * resetting to 0 instead of clamping.
     */
    private static final int MAX_MUTE_MINUTES = 43200;
}
