/*
 * Holds the parameters for exporting activation codes: a region code and a row count.
 */
package com.zennerix.localnews.admin.param.security;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: 激活码导出参数
 */
@ApiModel(description = "激活码导出参数")
@Data
public class ActiveCardExportParam {
    @ApiModelProperty(value = "导出实体所属地区，提供选择的最后一级区域的编码，12位长度")
    private String areaCode;
    /**
     * No constraint annotation is declared, so null, zero or negative counts pass this class
     * unchecked.
     */
    @ApiModelProperty(value = "导出数量，一次最多一万条")
    private Integer exportNum;
}
