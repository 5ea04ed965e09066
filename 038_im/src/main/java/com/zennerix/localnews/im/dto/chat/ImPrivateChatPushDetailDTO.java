/*
 * Describes one private-chat push job in full, including its content items as a typed list.
 * pushScope decides how pushTarget is read. Lombok @Data generates the accessors, and Jackson
 * formats pushTime as text.
 */
package com.zennerix.localnews.im.dto.chat;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 私聊推送信息详情
 */
@Data
public class ImPrivateChatPushDetailDTO {

    @ApiModelProperty(value="id",required = true)
    private Long id;

    @ApiModelProperty(value="推送标题",required = true)
    private String title;

    @ApiModelProperty(value="私聊发起人id",required = true)
    private Long fromUserId;

    /**
     * Hidden from the generated API docs but still serialized by Jackson.
     */
    @ApiModelProperty(value="创建者",required = true,hidden = true)
    private Long creator;

    @ApiModelProperty(value="推送级别 0: 全部; 1: 用户级别推送; 2: 区域推送; 3: 用户行为推送(访问帖子)",required = true)
    private Byte pushScope;

    /**
     * Holds comma-separated user ids for scope 1, area codes for scope 2 and a post id for scope
     * 3. It is optional, as scope 0 targets everyone.
     */
    @ApiModelProperty(value="推送人群 根据push_scope定义1: userId 如 123,124,1252: areaCode 如 330100000000,3302000000003: 帖子id 如 400000001",required = false)
    private String pushTarget;

    @ApiModelProperty(value="推送时间",required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date pushTime;

    @ApiModelProperty(value=" 推送内容 json字符串",required = true)
    private List<ImPrivateChatPushContentDTO> content;

    @ApiModelProperty(value="推送涉及人数",required = true)
    private Integer pushUserCount;

    /**
     * Documented states stop at 3 here.
     */
    @ApiModelProperty(value="推送状态 0: 待确认; 1: 待推送; 2: 推送中; 3: 已推送;",required = true)
    private Byte status;
}
