/*
 * Holds one news monitor condition as a Lombok data bean, with Swagger annotations describing each
 * field for the API docs.
 */
package com.zennerix.localnews.news.model.vo;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 基础新闻监控条件
 **/
@Data
@ApiModel(description = "基础的监控条件参数")
public class BaseNewsMonitorConditionBean extends BaseBean {
    @ApiModelProperty("监控条件ID")
    private Long id;

    @ApiModelProperty("监控条件名称")
    private String name;

    /**
     * Primitive byte, so an unset flag reads as 0, the regional case; 1 means nationwide.
     */
    @ApiModelProperty("是否全国投放，1：表示全国投放，0：区域投放")
    private byte globalFlag;

    @ApiModelProperty(required = true, value = "监控类型，NUM:数量")
    private String monitorType;

    /**
     * kindId is a primitive long and defaults to 0 when absent, including for regional conditions.
     */
    @ApiModelProperty("新闻类目，全国投放时才有此参数")
    private long kindId;

    /**
     * Index entries belonging to this condition; the required mark here is a Swagger documentation
     * flag.
     */
    @ApiModelProperty(value = "监控条件包含的指标信息", required = true)
    private List<AdminNewsMonitorIndexBean> monitorIndexList;
}
