/*
 * Lombok @Data, Swagger-documented list row carrying only a short video's id and title.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * A short video as the admin console lists it.
 */
@Data
@ApiModel(description = "小视频")
public class AdminVideo {

    @ApiModelProperty("小视频id")
    private Long id;

    @ApiModelProperty("标题")
    private String title;
}
