/*
 * Adds one areaCodes string, holding several codes joined by English commas, to the fields
 * inherited from BaseNewsMonitorConditionBean.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.localnews.admin.vo.BaseNewsMonitorConditionBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "新闻监控条件参数")
public class NewsMonitorConditionParam extends BaseNewsMonitorConditionBean {

    @ApiModelProperty("监控覆盖地区编码，多个地区使用英文逗号分隔")
    private String areaCodes;
}
