/*
 * Admin view of a marketing activity: its content and link, cover images, show times and
 * positions, delivery type, channel and area detail, status and creator. Several fields pack lists
 * into single strings that callers must split.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * A marketing activity (external link article) delivered into a news channel, nationwide or to
 * chosen areas.
 */
@Data
@ApiModel(description = "营销活动")
public class AdminMarketingActivities {

    @ApiModelProperty("ID")
    private Long id;

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("作者")
    private String author;

    @ApiModelProperty("来源")
    private String source;

    @ApiModelProperty("内容")
    private String content;

    @ApiModelProperty("内容类型")
    private Byte contentType;

    @ApiModelProperty("外链地址")
    private String linkUrl;

    @ApiModelProperty("封面图，多个以逗号分隔")
    private String coverUrl;

    @ApiModelProperty("展示时间")
    private Date showTime;

    @ApiModelProperty("发布时间")
    private Date publishTime;

    /**
     * Holds the smallest position listed in showLevelDetail. For example, a detail of "3,1,5"
     * pairs with a showLevel of 1.
     */
    @ApiModelProperty("展示位置（最小的一个）")
    private Integer showLevel;

    @ApiModelProperty("展示位置，多个以逗号分隔")
    private String showLevelDetail;

    @ApiModelProperty("投放类型")
    private Integer deliveryType;

    @ApiModelProperty("投放频道")
    private Integer deliveryChannel;

    /**
     * Kept as raw JSON text. Nothing in this class parses it.
     */
    @ApiModelProperty("投放区域详情(JSON)")
    private String areaDetail;

    @ApiModelProperty("状态")
    private Byte status;

    @ApiModelProperty("创建人")
    private String createAccount;

    @ApiModelProperty("创建时间")
    private Date createTime;
}
