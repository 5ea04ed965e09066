/*
 * Describes content being shared: its ID and origin, title, share and read counts, and images.
 * Lombok supplies a public no-args constructor and a builder that uses the package-private
 * all-args constructor.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * 分享内容
 */
@Data
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@ApiModel(description = "分享内容对象")
public class ShareContentDTO {

    @ApiModelProperty(value = "内容ID，根据origin使用不同的分享地址")
    private Long id;

    /**
     * This is a String code, so a community post is "1" and not the number 1.
     */
    @ApiModelProperty(value = "内容来源，1：社区帖子")
    private String origin;

    @ApiModelProperty("内容标题")
    private String title;

    @ApiModelProperty("内容分享次数")
    private Integer shareNum;

    @ApiModelProperty("内容阅读次数")
    private Integer readNum;

    /**
     * The hidden flag only removes it from the API docs; its accessors remain.
     */
    @ApiModelProperty(value = "分享图的地址", hidden = true)
    private String shareImgUrl;

    @ApiModelProperty(value = "内容图片地址列表")
    private List<String> imgList;
}
