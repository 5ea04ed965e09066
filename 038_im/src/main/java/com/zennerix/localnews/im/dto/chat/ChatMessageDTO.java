/*
 * Carries one chat record to JSON clients. Lombok @Data supplies accessors, equals, hashCode and
 * toString. Jackson annotations decide how the send time is written and keep the raw content out
 * of JSON.
 */
package com.zennerix.localnews.im.dto.chat;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * des 存放聊天记录数据
 */
@Data
@ApiModel(description = "聊天记录")
public class ChatMessageDTO {

    @ApiModelProperty("消息id")
    private String msgUid;

    @ApiModelProperty("发送人ID")
    private Long sender;

    @ApiModelProperty("发送人名称")
    private String senderName;

    @ApiModelProperty("接收人ID")
    private Long receiver;

    @ApiModelProperty("接收人名称")
    private String receiverName;

    @ApiModelProperty("发送时间(已格式化)")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date sendTime;

    @ApiModelProperty("发送内容")
    private String content;

    @ApiModelProperty("消息类型")
    private String objectName;

    /**
     * Excluded from JSON in both directions, so it is reachable only through the Java accessors.
     */
    @JsonIgnore
    @ApiModelProperty("融云返回content")
    private String primitiveContent;

    @ApiModelProperty("时长")
    private Integer duration;
}
