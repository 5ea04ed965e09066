/*
 * The hot-post guide of a topic: post id, title, image and read count.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * The hot post of a topic shown as a guide above the topic's post list; cached until expiredTime
 * (epoch millis).
 */
@Data
@ApiModel(description = "话题热帖引导信息")
public class TopicHotForumGuideInfo {

    @ApiModelProperty("帖子ID")
    private Long id;

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("图片")
    private String img;

    @ApiModelProperty("阅读数")
    private Integer clickCount;

    /**
     * Hidden from the API docs. It is compared with the current epoch millis, and once it is below
     * that, the cached guide is out of date.
     */
    @ApiModelProperty(value = "缓存过期时间", hidden = true)
    private Long expiredTime;
}
