/*
 * Summary of one message type for the message center: its type code, name, icon, latest message
 * text and time, and unread count.
 */
package com.zennerix.localnews.msg.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

/**
 * 消息消息类型
 */
@Data
@ApiModel(description = "消息类型")
public class MessageType {

    @ApiModelProperty(value = "消息类型")
    private String messageType;

    @ApiModelProperty(value = "类型名称")
    private String title;

    @ApiModelProperty(value = "类型图标")
    private String img;

    @ApiModelProperty(value = "当前类型的最后一条消息")
    private String description;

    /**
     * This is an already formatted display string, while sourceLastTime keeps the raw Date of the
     * same latest message.
     */
    @ApiModelProperty(value = "最后一条的消息时间，格式：根据需求返回的时间字符串 例：YYYY-MM-dd")
    private String lastTime;

    /**
     * The full count is sent uncapped, so showing 99+ is up to the client.
     */
    @ApiModelProperty(value = "未读消息数量 小于99直接显示，大于显示：99+，需要客户端自己控制显示")
    private Integer unreadNum;

    @ApiModelProperty(value = "消息的创建时间")
    private Date sourceLastTime;
}
