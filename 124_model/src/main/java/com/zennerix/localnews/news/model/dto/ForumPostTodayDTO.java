/*
 * Builder-made response for the post prompt: title, subtitle and content are text, and hasPost is
 * an Integer 0/1 flag; the all-arg constructor follows the field order.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户今日是否发帖浮窗
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(description = "用户今日是否发帖浮窗")
public class ForumPostTodayDTO {

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("副标题")
    private String subTitle;

    @ApiModelProperty("内容")
    private String content;

    @ApiModelProperty("是否弹出发帖浮窗 0否 1是")
    private Integer hasPost;
}
