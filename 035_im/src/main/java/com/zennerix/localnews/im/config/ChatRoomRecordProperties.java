package com.zennerix.localnews.im.config;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 聊天室记录配置
 */

@Data
@ConfigurationProperties(prefix = "chatroom.record")
@Component
public class ChatRoomRecordProperties {

    /**
     * 聊天记录关键字
     */
    private List<String> chatRecord;

    /**
     * 发红包记录关键字
     */
    private String redpacketRecord;

    /**
     * 打招呼空白关键字列表
     */
    private List<String> sayHelloBlankList = Lists.newArrayList();
}
