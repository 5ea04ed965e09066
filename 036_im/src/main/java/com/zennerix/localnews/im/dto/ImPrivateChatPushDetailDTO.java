/*
 * Describes one private chat push: the sender, scope and target, the scheduled time, the content
 * blocks, how many users it reaches and its processing status. Unlike the other DTOs it extends no
 * base bean.
 */
package com.zennerix.localnews.im.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class ImPrivateChatPushDetailDTO {

    @ApiModelProperty(value = "id", required = true)
    private Long id;

    @ApiModelProperty(value = "推送标题", required = true)
    private String title;

    @ApiModelProperty(value = "私聊发起人id", required = true)
    private Long fromUserId;

    /**
     * Hidden from the API docs but still an ordinary serialized field.
     */
    @ApiModelProperty(value = "创建者", required = true, hidden = true)
    private Long creator;

    @ApiModelProperty(value = "推送级别 0: 全部; 1: 用户级别推送; 2: 区域推送; 3: 用户行为推送(访问帖子)", required = true)
    private Byte pushScope;

    /**
     * How this is read depends on pushScope: scope 1 holds comma-separated user ids, 2 holds
     * comma-separated area codes and 3 holds one post id. Scope 0 targets everyone, which fits
     * required being false.
     */
    @ApiModelProperty(value = "推送人群 根据push_scope定义"
            + "1: userId 如 123,124,125"
            + "2: areaCode 如 330100000000,330200000000"
            + "3: 帖子id 如 400000001", required = false)
    private String pushTarget;

    /**
     * Jackson writes and parses this value with the pattern below.
     */
    @ApiModelProperty(value = "推送时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date pushTime;

    /**
     * Although described as a JSON string, the field is a typed list, so Jackson maps it as a JSON
     * array of content objects.
     */
    @ApiModelProperty(value = " 推送内容 json字符串", required = true)
    private List<ImPrivateChatPushContentDTO> content;

    @ApiModelProperty(value = "推送涉及人数", required = true)
    private Integer pushUserCount;

    @ApiModelProperty(value = "推送状态 0: 待确认; 1: 待推送; 2: 推送中; 3: 已推送;", required = true)
    private Byte status;
}
