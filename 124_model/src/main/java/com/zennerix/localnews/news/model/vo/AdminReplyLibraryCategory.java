/*
 * A reply-library category. The same class serves both as a listed category and, with num set, as
 * a request for how many replies to take from that category.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * A category of the admin reply library (评论库类别); in a virtual-reply request it also carries
 * how many replies to take from the category.
 */
@Data
@ApiModel(description = "评论库类别")
public class AdminReplyLibraryCategory {

    @ApiModelProperty("类别ID")
    private Long id;

    @ApiModelProperty("类别名称")
    private String name;

    @ApiModelProperty("取用的评论数量")
    private Integer num;

    @ApiModelProperty("创建时间")
    private Date createTime;
}
