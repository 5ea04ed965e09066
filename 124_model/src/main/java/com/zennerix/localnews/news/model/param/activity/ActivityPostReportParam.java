/*
 * Request body reporting that a user took part in an activity post, identified only by the post
 * and user ids.
 */
package com.zennerix.localnews.news.model.param.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 活动帖子参与上报
 */
@Data
@ApiModel(description = "活动帖子参与上报")
public class ActivityPostReportParam {

    @ApiModelProperty("帖子ID")
    private Long postId;

    @ApiModelProperty("用户ID")
    private Long userId;
}
