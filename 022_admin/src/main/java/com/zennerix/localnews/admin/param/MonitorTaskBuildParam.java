/*
 * Carries the settings of a news monitoring task, which NewsFeignService.addMonitor takes as its
 * argument. Lombok's @Data generates the accessors.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@ApiModel(description = "新闻监控任务构建参数")
@Data
public class MonitorTaskBuildParam extends BaseBean {
    @ApiModelProperty(value = "新闻监控任务ID")
    private Long monitorId;

    @ApiModelProperty(value = "新闻监控指标ID")
    private Long indexId;

    @ApiModelProperty(value = "监控指标名称")
    private String name;

    /**
     * Held as a string although it names an hour from 0 to 23.
     */
    @ApiModelProperty(value = "触发时间，单位：小时，取值为[0-23]")
    private String fireTime;

    @ApiModelProperty(value = "新闻类目")
    private Long kindId;

    @ApiModelProperty(value = "监控区域")
    private String areaCodes;

    @ApiModelProperty(value = "新闻监控数量")
    private Integer num;
}
