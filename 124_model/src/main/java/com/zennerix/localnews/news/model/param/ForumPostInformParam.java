/*
 * Request body for reporting a post: who reports it, which post, the report type and the free-text
 * content. The required flags exist only as Swagger metadata, not as validation.
 */
package com.zennerix.localnews.news.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 帖子举报
 */
@Data
@ApiModel(description = "帖子举报")
public class ForumPostInformParam {

    @ApiModelProperty(value = "用户ID", required = true)
    private Long userId;

    @ApiModelProperty(value = "帖子ID", required = true)
    private Long postId;

    @ApiModelProperty("举报类型")
    private Byte type;

    @ApiModelProperty("举报内容")
    private String content;
}
