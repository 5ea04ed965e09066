/*
 * Request body for creating a private-chat push. Jackson binds the JSON into these
 * Lombok-generated accessors, and pushScope decides how pushTarget is read.
 */
package com.zennerix.localnews.im.param;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class ImPrivateChatPushCreateParam {
    @ApiModelProperty(value = "推送标题", required = true)
    private String title;

    @ApiModelProperty(value = "私聊发起人id", required = true)
    private Long fromUserId;

    @ApiModelProperty(value = "创建者", required = true, hidden = true)
    private Long currentUserId;

    @ApiModelProperty(value = "推送级别 0: 全部; 1: 用户级别推送; 2: 区域推送; 3: 用户行为推送(访问帖子)", required = true)
    private Byte pushScope;

    /**
     * pushTarget is a comma-separated string whose meaning follows pushScope: user ids for scope
     * 1, area codes for scope 2 and a post id for scope 3. For scope 0 (everyone) no target format
     * is given, and the field is optional.
     */
    @ApiModelProperty(value = "推送人群 根据push_scope定义" +
            "1: userId 如 123,124,125" +
            "2: areaCode 如 330100000000,330200000000" +
            "3: 帖子id 如 400000001", required = false)
    private String pushTarget;

    @ApiModelProperty(value = "推送时间 eg: 2021-03-09 23:59:59", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date pushTime;

    @ApiModelProperty(value = " 推送内容", required = true)
    private List<ImPrivateChatPushContentParam> content;
}
