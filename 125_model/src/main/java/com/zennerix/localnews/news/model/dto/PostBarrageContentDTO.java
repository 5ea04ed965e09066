/*
 * One barrage line shown over a post: the avatar of the user it is shown with, and the text.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * One barrage (弹幕) line shown over a post.
 */
@Data
@ApiModel(description = "帖子弹幕内容")
public class PostBarrageContentDTO {

    @ApiModelProperty("用户头像")
    private String headImg;

    @ApiModelProperty("弹幕内容")
    private String content;
}
