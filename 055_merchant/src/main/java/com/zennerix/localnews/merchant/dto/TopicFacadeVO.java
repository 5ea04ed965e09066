/*
 * Describes a discussion topic for API responses: display text, icon, participant count, share
 * routes and participant avatars. Lombok supplies accessors, a no-argument constructor and a
 * builder. The all-arguments constructor is package-private, so code outside this package creates
 * instances through the builder or setters.
 */
package com.zennerix.localnews.merchant.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * @description: 话题
 */
@Data
@ApiModel(description = "话题")
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class TopicFacadeVO {

    @ApiModelProperty(value = "id")
    private Long id;

    @ApiModelProperty(value = "标题")
    private String title;

    @ApiModelProperty(value = "描述")
    private String descp;

    @ApiModelProperty(value = "图标")
    private String img;

    @ApiModelProperty(value = "参与人数")
    private Long participantsNum;

    @ApiModelProperty(value = "小程序分享路由")
    private String appletShareUrl;

    @ApiModelProperty(value = "h5分享链接")
    private String shareUrl;

    @ApiModelProperty(value = "引导发帖文案")
    private String leadPostContent;

    @ApiModelProperty(value = "头条/本地圈推荐语")
    private String recommendContent;

    @ApiModelProperty(value = "参与者代号")
    private String joinCode;

    /**
     * Lombok's getter and setter hand over this list reference directly, so callers and the object
     * share one list.
     */
    @ApiModelProperty(value = "参与者头像列表")
    private List<String> joinHeadImgList;

    @ApiModelProperty(value = "内容")
    private String content;
}
