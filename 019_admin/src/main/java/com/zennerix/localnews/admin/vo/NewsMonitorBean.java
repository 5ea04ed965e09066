/*
 * Adds the covered areas, a status and a message to the base condition; status is a primitive int,
 * so it stays 0 (normal) unless it is set.
 */
package com.zennerix.localnews.admin.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel(description = "新闻监控条件实体对象")
@Data
public class NewsMonitorBean extends BaseNewsMonitorConditionBean {

    /**
     * 监控条件对象关联的区域信息
     */
    @ApiModelProperty(value = "监控条件关联的监控区域信息")
    private List<NewsMonitorAreaInfoBean> relationAreaInfos;

    @ApiModelProperty(value = "指标状态，0：正常，1：异常")
    private int status;

    @ApiModelProperty(value = "指标出现异常原因")
    private String message;
}
