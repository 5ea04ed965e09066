/*
 * Lombok @Data, Swagger-documented row that links one area code and name to a news monitor; a
 * monitor watching several areas therefore has one row per area.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * One area watched by a news monitor (conditionId = the monitor's id).
 */
@Data
@ApiModel(description = "新闻监控区域")
public class AdminNewsMonitorAreaInfoBean {

    @ApiModelProperty("ID")
    private Long id;

    @ApiModelProperty("所属监控ID")
    private Long conditionId;

    @ApiModelProperty("区域编码")
    private String areaCode;

    @ApiModelProperty("区域名称")
    private String areaName;
}
