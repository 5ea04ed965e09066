/*
 * Value object for one entry of an admin mixed recommendation pool, holding a news item's or
 * post's identity, area, weight, status flags and scheduling times. Lombok generates the
 * accessors, equals/hashCode, a no-argument constructor and a builder. Swagger uses the field
 * annotations to document the API model.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * The all-arguments constructor is package-private, so code outside this package creates instances
 * through the builder or the no-argument constructor.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@Data
@Builder
@ApiModel(description = "混合推荐池")
public class AdminMixedRecommendPool {
    @ApiModelProperty("新闻或帖子id")
    private Long id;

    @ApiModelProperty("新闻或帖子标题")
    private String title;

    @ApiModelProperty("新闻或帖子投放地区")
    private String areaDetail;

    @ApiModelProperty("权重")
    private Integer weight;

    /**
     * Origin codes are held as text, so compare them as strings such as "2", not as numbers.
     */
    @ApiModelProperty("来源 1：社区帖子 2：本地新闻 3：全国新闻")
    private String origin;

    @ApiModelProperty("展示时间")
    private Date issueTime;

    @ApiModelProperty("添加时间")
    private Date addTime;

    @ApiModelProperty("修改时间")
    private Date modifyTime;

    @ApiModelProperty("状态 0：失效 1：可用   ")
    private Byte status;

    /**
     * Here 0 means the entry was added automatically and 1 means it was added manually.
     */
    @ApiModelProperty("是否为自动加入推荐库 0：自动 1：人工 ")
    private Byte auto;

    @ApiModelProperty("定时展示时间")
    private Date publishTime;

    @ApiModelProperty("优化通知 0不发送, 1等待发送, 2已发送")
    private Byte optimizationNotice;

    @ApiModelProperty("定时推荐时间")
    private Date recommendTime;

    @ApiModelProperty("作者")
    private String author;

    @ApiModelProperty("作者id")
    private Long userId;

    @ApiModelProperty("发布区域类型0全国 1地方")
    private Integer deliveryType;

    /**
     * These type codes differ from the origin codes: news is 4 here, but 2 or 3 in origin.
     */
    @ApiModelProperty("内容类型，1：社区帖子，2：活动帖子，3：小纸条，4：新闻,5:热文帖子")
    private Integer type;
}
