/*
 * One stored reply text of the admin reply library. categoryId groups it under a category, and
 * virtual replies take their content from these texts.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * A reply of the admin reply library (评论库), the texts virtual replies are made of.
 */
@Data
@ApiModel(description = "评论库评论")
public class AdminReplyLibrary {

    @ApiModelProperty("评论ID")
    private Long id;

    @ApiModelProperty("评论类别ID")
    private Long categoryId;

    @ApiModelProperty("评论内容")
    private String content;

    @ApiModelProperty("创建时间")
    private Date createTime;
}
