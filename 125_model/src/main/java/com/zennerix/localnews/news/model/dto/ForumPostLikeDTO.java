/*
 * One like of a post as a list shows it. Every field name here also exists on ForumPostLike, so a
 * property copy by name fills all of them.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * One like of a post as the like list shows it (copied from the stored like).
 */
@Data
@ApiModel(description = "帖子点赞信息")
public class ForumPostLikeDTO {

    @ApiModelProperty("帖子ID")
    private Long postId;

    @ApiModelProperty("点赞用户ID")
    private Long userId;

    @ApiModelProperty("点赞用户昵称")
    private String userNickname;

    @ApiModelProperty("点赞用户头像")
    private String headImg;

    @ApiModelProperty("点赞时间")
    private Date addTime;
}
