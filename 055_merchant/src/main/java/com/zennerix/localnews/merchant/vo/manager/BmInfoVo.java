/*
 * Holds one merchant's recommendation placements for an area code as a plain data object: three
 * slots, each with a position and a start and end time, described for Swagger API docs.
 */
package com.zennerix.localnews.merchant.vo.manager;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates accessors, equals, hashCode and toString over every field, so a new field joins
 * equality and the API model.
 */
@Data
public class BmInfoVo {

    @ApiModelProperty(value = "id")
    private Long id;

    @ApiModelProperty(value = "商家ID")
    private Long merchantId;

    @ApiModelProperty(value = "商家名称")
    private String merchantName;

    @ApiModelProperty(value = "地区码")
    private String areaCode;

    @ApiModelProperty(value = "便民页推荐位置")
    private Integer bmOrder;

    /**
     * Each Date pair bounds only its own slot; wrapper types allow null, and no ordering of start
     * before end is enforced here.
     */
    @ApiModelProperty(value = "开始时间")
    private Date bmStartTime;

    @ApiModelProperty(value = "结束时间")
    private Date bmEndTime;

    @ApiModelProperty(value = "频道推荐位置")
    private Integer channelOrder;

    @ApiModelProperty(value = "开始时间")
    private Date channelStartTime;

    @ApiModelProperty(value = "结束时间")
    private Date channelEndTime;

    @ApiModelProperty(value = "频道球区推荐位置")
    private Integer channelQuOrder;

    @ApiModelProperty(value = "开始时间")
    private Date channelQuStartTime;

    @ApiModelProperty(value = "结束时间")
    private Date channelQuEndTime;
}
