/*
 * Summarises a private-chat push job for list views. It shares the detail view's scheduling fields
 * but omits the content list. It adds status 4 and the raw push result text. Lombok @Data
 * generates the accessors, and Jackson formats pushTime as text.
 */
package com.zennerix.localnews.im.dto.chat;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
public class ImPrivateChatPushSimpleDTO {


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

    @ApiModelProperty(value="推送人群 根据push_scope定义1: userId 如 123,124,1252: areaCode 如 330100000000,3302000000003: 帖子id 如 400000001",required = false)
    private String pushTarget;

    @ApiModelProperty(value="推送时间",required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date pushTime;

    @ApiModelProperty(value="推送涉及人数",required = true)
    private Integer pushUserCount;

    /**
     * Value 4 marks a failed push and is documented only in this summary view.
     */
    @ApiModelProperty(value="推送状态 0: 待确认; 1: 待推送; 2: 推送中; 3: 已推送; 4: 推送失败",required = true)
    private Byte status;

    @ApiModelProperty(value="推送处理的结果 eq:{\"msg\":{\"lashMessaage\":\"操作失败\",\"lastMessage\":\"操作失败\",\"messages\":[\"请求处理完成\",\"操作失败\"],\"paramMap\":{},\"success\":false},\"resData\":{\"pushedUserCount\":4}}只需要取msg.lastMessaage就行了",required = true)
    private String pushResMsg;

}
