/*
 * Carries the fields that every news monitor condition shares through the admin API: its id, name,
 * nationwide-or-regional flag, monitor type, news kind and the index entries that hold fire times
 * and minimum counts.
 */
package com.zennerix.localnews.admin.vo;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel(description = "基础的监控条件参数")
@Data
public class BaseNewsMonitorConditionBean extends BaseBean {

    @ApiModelProperty(value = "监控条件ID")
    private Long id;

    @ApiModelProperty(value = "监控条件名称")
    private String name;

    /**
     * Because globalFlag is a primitive byte, it reads as 0 (the regional case) when it is never
     * set.
     */
    @ApiModelProperty(value = "是否全国投放，1：表示全国投放，0：区域投放")
    private byte globalFlag;

    @ApiModelProperty(value = "监控类型，NUM:数量", required = true)
    private String monitorType;

    /**
     * Primitive long defaults to 0 when absent.
     */
    @ApiModelProperty(value = "新闻类目，全国投放时才有此参数")
    private long kindId;

    @ApiModelProperty(value = "监控条件包含的指标信息", required = true)
    private List<NewsMonitorIndexBean> monitorIndexList;

}
