/*
 * Client-facing forum board with its name, icon and description, plus separate share URLs for
 * ordinary sharing and for the mini-program. PostForumVO extends it with a post id.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * A forum board (版块) as the client shows it, with its share links.
 */
@Data
@ApiModel(description = "版块")
public class ForumVo {

    @ApiModelProperty("版块ID")
    private Long id;

    @ApiModelProperty("版块名称")
    private String name;

    @ApiModelProperty("版块图标")
    private String img;

    @ApiModelProperty("版块描述")
    private String description;

    @ApiModelProperty("分享地址")
    private String shareUrl;

    @ApiModelProperty("小程序分享地址")
    private String appletShareUrl;
}
