/*
 * Request body for collecting or un-collecting a post. userId and postId are marked required only
 * in the Swagger metadata, with no validation annotation enforcing them.
 */
package com.zennerix.localnews.news.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 收藏或取消收藏帖子
 */
@Data
@ApiModel(description = "收藏或取消收藏帖子")
public class ForumPostCollectParam {

    @ApiModelProperty(value = "用户ID", required = true)
    private Long userId;

    @ApiModelProperty(value = "帖子ID", required = true)
    private Long postId;

    @ApiModelProperty("平台")
    private Integer platform;

    @ApiModelProperty("地区编码")
    private String areaCode;
}
