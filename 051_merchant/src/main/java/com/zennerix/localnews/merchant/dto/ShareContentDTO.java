/*
 * Carries one shareable content item's id, source, title, share and read counts and image URLs,
 * with Swagger metadata for API documentation and Lombok-generated accessors, equality and
 * builder.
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
 * The all-args constructor is package-private, so code outside this package builds instances
 * through the builder or the no-args constructor plus setters.
 */
@ApiModel(description = "分享内容对象")
@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
public class ShareContentDTO {
    @ApiModelProperty(value ="内容ID，根据origin使用不同的分享地址")
    private Long id;
    /**
     * The source code is held as text, so "2" rather than the number 2 marks local news.
     */
    @ApiModelProperty(value ="内容来源，1：社区帖子 2：本地新闻 3：全国新闻")
    private String origin;
    @ApiModelProperty(value ="内容标题")
    private String title;
    @ApiModelProperty(value ="内容分享次数")
    private Integer shareNum;
    @ApiModelProperty(value ="内容阅读次数")
    private Integer readNum;
    @ApiModelProperty(value ="内容图片地址列表")
    private List<String> imgList;
}
