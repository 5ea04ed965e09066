/*
 * Carries one group chat message from a sender to a receiving group as a Lombok data class with
 * generated accessors, equals and toString, serialized to JSON by Jackson and described to
 * Swagger.
 */
package com.zennerix.localnews.im.dto.group;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
@ApiModel(description = "聊天记录")
public class GroupMessageDTO {

    @ApiModelProperty("消息id")
    private String msgUid;

    @ApiModelProperty("发送人ID")
    private Long sender;

    @ApiModelProperty("发送人名称")
    private String senderName;

    @ApiModelProperty("接收群ID")
    private Long receiver;

    @ApiModelProperty("接收群名称")
    private String receiverName;

    @ApiModelProperty("发送时间(已格式化)")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date sendTime;

    @ApiModelProperty("发送内容")
    private String content;

    @ApiModelProperty("消息类型")
    private String objectName;

    @ApiModelProperty("融云返回content")
    @JsonIgnore
    private String primitiveContent;

    @Deprecated
    @ApiModelProperty(value = "群组所属地区编码",hidden = true)
    private String areaCode;

    @ApiModelProperty("是否是全国")
    private Integer globalStatus;

    @Deprecated
    @ApiModelProperty(value = "群组所属地区名称",hidden = true)
    private String areaName;

    @ApiModelProperty("群组所属信息")
    private List<GroupAreaCodeDTO> areaCodeDTOS;
}
