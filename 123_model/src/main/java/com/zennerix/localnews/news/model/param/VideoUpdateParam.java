/*
 * Lombok @Data request holding only the id of the short video to edit.
 */
package com.zennerix.localnews.news.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Admin short-video edit request.
 */
@Data
@ApiModel(description = "小视频编辑参数")
public class VideoUpdateParam {

    @ApiModelProperty("小视频id")
    private Long id;
}
