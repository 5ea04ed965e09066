/*
 * Request parameters for changing the review status of a reply on a news post, with Lombok @Data
 * generating accessors, equals, hashCode and toString.
 */
package com.zennerix.localnews.news.model.param;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class ReplyStatusChangeParam {
    /**
     * hidden = true leaves this field out of the generated Swagger documentation.
     */
    @ApiModelProperty(value = "操作人id", hidden = true)
    private Long currentUserId;

    @ApiModelProperty(value = "帖子评论id", required = true)
    private Long replyId;

    @ApiModelProperty(value = "帖子id", required = true)
    private Long newsId;

    @ApiModelProperty(value = "操作类型 1: 通过; 2: 拒绝 3: 仅自己可见;", required = true)
    private Byte optionType;
}
