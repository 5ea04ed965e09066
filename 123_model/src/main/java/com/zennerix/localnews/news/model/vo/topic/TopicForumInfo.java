/*
 * Lombok value class with a builder and no-arg and all-arg constructors; the all-arg constructor
 * takes the fields in declaration order (newsId, img, userId, nickName, headImg), so reordering
 * them changes its signature.
 */
package com.zennerix.localnews.news.model.vo.topic;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A recent post of a topic shown on the topic card: the post id, its first image and its author.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(description = "话题下的帖子信息")
public class TopicForumInfo {

    @ApiModelProperty("帖子ID")
    private Long newsId;

    @ApiModelProperty("帖子图片")
    private String img;

    @ApiModelProperty("作者ID")
    private Long userId;

    @ApiModelProperty("作者昵称")
    private String nickName;

    @ApiModelProperty("作者头像")
    private String headImg;
}
