/*
 * Holds the text and target URL of a post's extra jump link, with accessors from @Data.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("帖子拓展的跳转信息")
@Data
public class ExtJumpInfo {

    @ApiModelProperty("帖子拓展跳转文案")
    private String text;

    @ApiModelProperty("帖子拓展跳转地址")
    private String jumpUrl;
}
