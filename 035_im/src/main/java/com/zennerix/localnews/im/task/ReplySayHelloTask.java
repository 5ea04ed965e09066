/*
 * Delayed callback that replies to a greeting by sending a custom text message into one chat room
 * through IMSDKAdapter, using the Rong Cloud message models. The parameter supplies the room id,
 * the sender user id and the text. The static generateTaskName builds a task name from two user
 * ids.
 */
package com.zennerix.localnews.im.task;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.im.param.SayHelloReplyparam;
import com.zennerix.localnews.im.thirdpart.IMSDKAdapter;
import com.zennerix.newidea.component.schedule.task.AbstractTaskCallback;
import com.xxl.job.core.biz.model.ReturnT;

import io.rong.messages.CustomTxtMessage;
import io.rong.models.message.ChatroomMessage;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 用户打招呼后开启一个延时任务，发送一个回复
 *
 */
@Component
public class ReplySayHelloTask extends AbstractTaskCallback<SayHelloReplyparam> {

    private static final Logger log = LoggerFactory.getLogger(ReplySayHelloTask.class);

    @Autowired
    private IMSDKAdapter imsdkAdapter;


    @Override
    public ReturnT<String> service(SayHelloReplyparam sayHelloReplyparam) {
        log.info("开始发送回复打招呼消息 param:[{}]", JSONObject.toJSONString(sayHelloReplyparam));
        // The room id is wrapped in a one-element array because the chatroom message takes its
        // targets as an array.
        String[] chatroomIds = {sayHelloReplyparam.getChatRoomId()};
        CustomTxtMessage chatroomMessage = new CustomTxtMessage(sayHelloReplyparam.getSendContent());
        ChatroomMessage message = new ChatroomMessage();
        message.setSenderId(Objects.toString(sayHelloReplyparam.getUserId()))
                .setTargetId(chatroomIds)
                .setContent(chatroomMessage)
                .setObjectName(chatroomMessage.getType());

        imsdkAdapter.sentChatRoomMsg(message);
        return ReturnT.SUCCESS;
    }

    public static String generateTaskName(Long replyUserId, Long userId) {
        // The ids are joined with no separator, so replyUserId 12 and userId 3 give
        // ReplySayHelloTask:123.
        return "ReplySayHelloTask:" + replyUserId + userId;
    }
}
