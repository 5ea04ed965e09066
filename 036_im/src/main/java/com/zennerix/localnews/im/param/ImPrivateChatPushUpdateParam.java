/*
 * Request body for editing an existing private-chat push. It repeats the create parameter field
 * for field and adds id to select the record being changed.
 */
package com.zennerix.localnews.im.param;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class ImPrivateChatPushUpdateParam {
    @ApiModelProperty(value = "id", required = true)
    private Long id;

    @ApiModelProperty(value = "推送标题", required = true)
    private String title;

    @ApiModelProperty(value = "私聊发起人id", required = true)
    private Long fromUserId;

    /**
     * Marked required but hidden from the generated Swagger docs, so API readers never see this
     * creator field listed.
     */
    @ApiModelProperty(value = "创建者", required = true, hidden = true)
    private Long currentUserId;

    @ApiModelProperty(value = "推送级别 0: 全部; 1: 用户级别推送; 2: 区域推送; 3: 用户行为推送(访问帖子)", required = true)
    private Byte pushScope;

    @ApiModelProperty(value = "推送人群 根据push_scope定义" +
            "1: userId 如 123,124,125" +
            "2: areaCode 如 330100000000,330200000000" +
            "3: 帖子id 如 400000001", required = false)
    private String pushTarget;

    /**
     * Jackson reads and writes pushTime with the yyyy-MM-dd HH:mm:ss pattern, e.g. 2021-03-09
     * 23:59:59.
     */
    @ApiModelProperty(value = "推送时间 eg: 2021-03-09 23:59:59", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date pushTime;

    @ApiModelProperty(value = " 推送内容", required = true)
    private List<ImPrivateChatPushContentParam> content;
}
