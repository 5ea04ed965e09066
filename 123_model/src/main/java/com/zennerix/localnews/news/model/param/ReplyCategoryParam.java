/*
 * Both fields are marked required only in the API docs; nothing here validates them, so num may
 * still arrive null or zero.
 */
package com.zennerix.localnews.news.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Which reply category to draw replies from, and how many.
 */
@Data
@ApiModel(description = "按类别取评论参数")
public class ReplyCategoryParam {

    @ApiModelProperty(value = "评论类别ID", required = true)
    private Long categoryId;

    @ApiModelProperty(value = "取用的评论数量", required = true)
    private Integer num;
}
