/*
 * Response for the message center type list: an advert list and a message type list, plus separate
 * like, new-follower and comment type entries.
 */
package com.zennerix.localnews.msg.dto;

import com.zennerix.localnews.msg.vo.MessageType;
import com.google.common.collect.Lists;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 消息中心类型列表
 */
@Data
@ApiModel(description = "消息中心类型列表")
public class MessageTypeDTO {

    /**
     * Both lists start as empty Guava ArrayLists, so an unfilled response carries empty lists
     * rather than null.
     */
    @ApiModelProperty(value = "广告列表")
    private List<AdvertDTO> advertDTOS = Lists.newArrayList();

    @ApiModelProperty(value = "消息类型列表")
    private List<MessageType> messageTypes = Lists.newArrayList();

    /**
     * The three single type entries stay null unless set.
     */
    @ApiModelProperty(value = "点赞消息类型")
    private MessageType likeType;

    @ApiModelProperty(value = "新增粉丝消息类型")
    private MessageType followType;

    @ApiModelProperty(value = "评论消息类型")
    private MessageType commentType;
}
