/*
 * A plugin attached to a post, described by a type string, a title and the URL it jumps to.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * A plugin shown in a post (e.g. a jump entry), with its type and target.
 */
@Data
@ApiModel(description = "帖子插件")
public class ForumPlugin {

    @ApiModelProperty("插件类型")
    private String type;

    @ApiModelProperty("插件标题")
    private String title;

    @ApiModelProperty("插件跳转地址")
    private String url;
}
