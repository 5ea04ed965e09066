/*
 * Implements the IM adapter on the RongCloud server SDK. Each operation builds an SDK model (user,
 * group, group member, recall or group message) from the caller's ids, turning Long ids into
 * strings, then runs the SDK call through apply. apply turns the SDK Result, or any exception,
 * into a Message that reports success or failure. The SDK client is created in run, which Spring
 * calls after the application has started, from the app key and secret in IMProperties. Until
 * then, or when either value is missing, the client field stays null and calls fail through the
 * exception path.
 */
package com.zennerix.localnews.im.thirdpart.impl;

import com.zennerix.egg.message.vo.UserInfoBean;
import com.zennerix.egg.mq.common.message.BaseMessage;
import com.zennerix.localnews.im.config.IMProperties;
import com.zennerix.localnews.im.param.MessageWithdrawParam;
import com.zennerix.localnews.im.thirdpart.IMSDKAdapter;
import com.zennerix.newidea.component.JSON;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.tools.DateUtils;

import io.rong.RongCloud;
import io.rong.models.Result;
import io.rong.models.group.GroupMember;
import io.rong.models.group.GroupModel;
import io.rong.models.message.GroupMessage;
import io.rong.models.message.PrivateMessage;
import io.rong.models.message.RecallMessage;
import io.rong.models.response.TokenResult;
import io.rong.models.user.UserModel;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

@Component
public class RongCloudIMSDK implements IMSDKAdapter, ApplicationRunner {

    private static final Logger log = LoggerFactory.getLogger(RongCloudIMSDK.class);

    /**
     * Set only by run, after construction; it stays null when the key or secret is not configured.
     */
    private RongCloud rongCloud;
    private final IMProperties imProperties;

    @Autowired
    public RongCloudIMSDK(IMProperties imProperties) {
        this.imProperties = imProperties;
    }

    @Override
    public String token(UserInfoBean user) {
        UserModel model = build(user);
        // Any exception, including one from a null client, is logged by applyWithResult and gives
        // null here, so callers must handle a null token.
        TokenResult token = applyWithResult(() -> rongCloud.user.register(model));
        if (token == null) {
            return null;
        }
        return token.getToken();
    }

    private UserModel build(UserInfoBean user) {
        // A null user id throws NullPointerException here, outside the exception handling of
        // apply.
        return new UserModel(user.getId().toString(), user.getNickname(), user.getHeadImg());
    }

    @Override
    public void update(UserInfoBean user) {
        UserModel model = build(user);
        if (log.isDebugEnabled()) {
            log.debug("用户信息变更，同步变更信息,用户信息：{}", model);
        }
        // The update result is discarded; a failure is only logged inside apply.
        this.apply(() -> rongCloud.user.update(model));
    }

    @Override
    public Message block(Long userId, int minutes) {
        UserModel user = new UserModel();
        // The minute count is passed through unchanged; the upper-bound check exists only for
        // group member muting.
        user.setMinute(minutes);
        user.setId(String.valueOf(userId));
        return apply(() -> rongCloud.user.block.add(user));
    }

    @Override
    public Message unblock(Long userId) {
        return apply(() -> rongCloud.user.block.remove(String.valueOf(userId)));
    }

    @Override
    public Message messageWithdraw(MessageWithdrawParam param) {
        // The sent time is the moment of this call, not a value from the parameter.
        RecallMessage recallMessage = new RecallMessage()
                .setSenderId(String.valueOf(param.getFromUserId()))
                .setTargetId(param.getTargetId())
                .setuId(param.getMessageUID())
                .setSentTime(String.valueOf(System.currentTimeMillis()));
        // The recall is flagged as an admin recall and always goes through the group recall
        // endpoint.
        recallMessage.setIsAdmin(1);
        return this.apply(() -> rongCloud.message.group.recall(recallMessage));
    }

    @Override
    public Message batchSendPersonalMessage(PrivateMessage message) {
        return this.apply(() -> rongCloud.message.msgPrivate.send(message));
    }

    @Override
    public Message createGroup(Long groupId, String name, Long... manageMember) {
        GroupModel groupModel = new GroupModel();
        groupModel.setId(groupId.toString());
        groupModel.setName(name);
        // The given managers become the initial members; an empty varargs list creates the group
        // with no members.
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
     * Builds one member per id, each tagged with the group id and 0 as its third argument. A null
     * id throws NullPointerException here, before apply is reached; no ids give an empty array.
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
        // Minutes between blockDate and now, as computed by DateUtils with the flag set to true.
        long minutes = DateUtils.getDiffMinutes(blockDate, new Date(), true);

        // Durations above MAX_MUTE_MINUTES are replaced by 0 before being sent: for example 50000
        // becomes 0, while 120 stays 120.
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
        member.setMunite((int) minutes);

        GroupModel groupModel = new GroupModel();
        groupModel.setId(groupId.toString());
        groupModel.setMembers(new GroupMember[]{member});
        // The same minute count is set on the member and on the group model.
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
        // The single id goes through the varargs helper, which gives a one-element member array.
        groupModel.setMembers(buildGroupMember(groupId, memberId));
        return this.apply(() -> rongCloud.group.muteMembers.remove(groupModel));
    }

    @Override
    public Message sendGroupMessage(Long groupId, Long forumId, BaseMessage baseMessage) {
        if (log.isDebugEnabled()) {
            log.debug("发送消息到群组[{}],发送人:[{}],消息内容：[{}]", groupId, forumId, JSON.toJSONString(baseMessage));
        }

        GroupMessage message = new GroupMessage();
        // The content wraps the message for the SDK, and the object name is copied from the
        // wrapper's type, which delegates to the wrapped message.
        message.setContent(RongCloudBaseMessageBridge.bridge(baseMessage));
        message.setObjectName(message.getContent().getType());
        // forumId is sent as the sender id.
        message.setSenderId(forumId.toString());
        message.setTargetId(new String[]{groupId.toString()});
        return this.apply(() -> rongCloud.message.group.send(message));
    }

    private Message apply(ExecuteRongCloudFunction<Result> function) {
        Message message = Message.build();
        try {
            Result result = function.apply();
            // Success needs a non-null Result whose code is 200; the Message is then returned just
            // as Message.build created it.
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
     * Used where the caller needs the SDK response itself; errors are logged and reduced to null,
     * and no result code is checked.
     */
    private <T> T applyWithResult(ExecuteRongCloudFunction<T> function) {
        try {
            return function.apply();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return null;
        }
    }

    @Override
    public void run(ApplicationArguments args) throws Exception {
        // If either value is missing, rongCloud stays null but the application still starts.
        if (null == imProperties.getRongcloudAppKey() || null == imProperties.getRongcloudAppSecret()) {
            log.error("未配置融云的相关信息");
            return;
        }

        this.rongCloud = RongCloud.getInstance(
                imProperties.getRongcloudAppKey(),
                imProperties.getRongcloudAppSecret()
        );

    }

    /**
     * Lets the lambdas throw checked exceptions, so SDK calls can be passed to apply and
     * applyWithResult.
     */
    @FunctionalInterface
    interface ExecuteRongCloudFunction<T> {
        T apply() throws Exception;
    }

    /**
     * Upper bound, in minutes, for a group member mute; longer durations are sent as 0 by
     * blockGroupMember.
     */
    private static final int MAX_MUTE_MINUTES = 43200;
}
