/*
 * Request body for sharing a post, built with Lombok's builder or either constructor. It carries
 * the user, post, area, share type and platform.
 */
package com.zennerix.localnews.news.model.param.action;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 帖子转发
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(description = "帖子转发")
public class SharePostParam {

    /**
     * Every field is a wrapper type, so any field the builder or caller leaves unset stays null.
     */
    @ApiModelProperty("用户ID")
    private Long userId;

    @ApiModelProperty("帖子ID")
    private Long postId;

    @ApiModelProperty("地区编码")
    private String areaCode;

    @ApiModelProperty("转发类型")
    private Byte type;

    @ApiModelProperty("平台")
    private Integer platform;
}
