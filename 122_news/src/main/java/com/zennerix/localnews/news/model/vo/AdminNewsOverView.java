/*
 * Carries one news item's summary fields for admin-facing API responses, with Swagger descriptions
 * and Lombok-generated accessors, equals/hashCode and a builder; it holds data only and has no
 * behaviour of its own.
 */
package com.zennerix.localnews.news.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * The all-arguments constructor is package-private, so code outside this package builds instances
 * through the builder or through the no-argument constructor plus setters.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@Data
@Builder
public class AdminNewsOverView {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("新闻标题")
    private String title;

    @ApiModelProperty("来源作者")
    private String author;

    @ApiModelProperty("分类id（一篇文章对应一个分类）")
    private Long kindId;

    @ApiModelProperty("展示标签详情")
    private String showLevelDetail;

    /**
     * Unlike addTime and issueTime, this field has no JsonFormat, so Jackson writes it in its
     * default date form.
     */
    @ApiModelProperty("发布时间")
    private Date publishTime;

    @ApiModelProperty("地址详情")
    private String areaDetail;

    @ApiModelProperty("新闻抓取时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date addTime;

    @ApiModelProperty("新闻发布时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date issueTime;

    @ApiModelProperty("状态 0:抓取中 1：可用  2：失效")
    private Byte status;

    @ApiModelProperty("新闻类型  1：文章  2：组图  3：视频")
    private Byte type;

    @ApiModelProperty("新闻详情跳转地址")
    private String linkUrl;

    @ApiModelProperty("审核状态")
    private Byte reviewStatus;

    @ApiModelProperty("是否推荐  0:否  1是")
    private Byte isRecommend;

    @ApiModelProperty("发布区域类型0全国 1地方")
    private Integer deliveryType;

}
