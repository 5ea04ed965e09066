/*
 * Handles the newcomer greeting message. parse unwraps a JSON string nested inside the content
 * field to reach its message text. callback hands the whole message bean to the chat room service
 * so that it generates a reply greeting.
 */
package com.zennerix.localnews.im.thirdpart.rongcloud;

import com.zennerix.localnews.im.enums.ObjectNameEnum;
import com.zennerix.localnews.im.service.ChatRoomService;
import com.zennerix.localnews.im.vo.IMMessageBean;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 新人欢迎
 */
@Component
public class SayHelloProcesser extends AbstractRongCloudProcesser {

    @Autowired
    private ChatRoomService chatRoomService;

    @Override
    public String parseBrief(String jsonSource) {
        return "[新人招呼消息]";
    }

    /**
     * 结构是来自RC控制台消息的自定义结构体
     * {"content":"{\"userInfo\":{},\"message\":\"新加入xxx组\"}"}
     *
     * @param jsonSource
     * @return
     */
    @Override
    public String parse(String jsonSource) {

        // The content field holds a JSON string, not an object, so it is read as text and parsed a
        // second time. A missing field yields null, which parseToJson turns into {}, and then
        // parse returns null.
        String content = parseToJson(jsonSource).getString("content");

        return parseToJson(content).getString("message");
    }

    @Override
    public String build(Map<String, Object> resource) {
        return null;
    }

    @Override
    public String type() {
        return ObjectNameEnum.SAY_HELLO.getObjectName();
    }

    /**
     * 应该触发自动回复
     *
     * @param imMessageBean
     */
    @Override
    public void callback(IMMessageBean imMessageBean) {
        chatRoomService.generateReplyGreet(imMessageBean);
    }
}
