/*
 * Carries a news monitor task's settings to the quartz side. The fields above the divider come
 * from the task definition; the hidden ones below are filled in when it is expanded into
 * single-area runs with a time window, and stay out of the API docs. Lombok @Data generates the
 * accessors.
 */
package com.zennerix.localnews.news.vo;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * News monitor task build parameters sent to the quartz side (same fields as quartz.param.MonitorTaskBuildParam).
 * @说明: 新闻监控任务构建参数
 **/
@Data
@ApiModel(description = "新闻监控任务构建参数")
public class MonitorTaskBuildParam extends BaseBean {
    @ApiModelProperty("新闻监控任务ID")
    private Long monitorId;
    @ApiModelProperty("新闻监控指标ID")
    private Long indexId;
    @ApiModelProperty("监控指标名称")
    private String name;
    /**
     * Stored as a string although it holds an hour of the day; the expected range is 0 to 23
     * inclusive.
     */
    @ApiModelProperty("触发时间，单位：小时，取值为[0-23]")
    private String fireTime;
    @ApiModelProperty("新闻类目")
    private Long kindId;
    /**
     * May list several areas; each one is split out into areaCode below.
     */
    @ApiModelProperty("监控区域")
    private String areaCodes;
    /**
     * How many news items the monitor watches for.
     */
    @ApiModelProperty("新闻监控数量")
    private Integer num;
    /**===========================================拼接数据=====================================================**/
    @ApiModelProperty(value = "监控的具体区域",hidden = true)
    private String areaCode;
    /**
     * Held as a string; its format is set wherever the window is derived.
     */
    @ApiModelProperty(value = "监控的开始时间",hidden = true)
    private String startTime;
    @ApiModelProperty(value = "监控的截止时间",hidden = true)
    private String endTime;

}
