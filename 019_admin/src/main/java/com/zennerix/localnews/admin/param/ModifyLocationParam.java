/*
 * A request to change one administrative-region record: id selects the row and lastCode holds its
 * new code.
 */
package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 编辑行政区域编码的请求参数
 */
@ApiModel(description = "编辑行政区域编码的请求参数")
@Data
public class ModifyLocationParam {

    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty("最新的行政编码")
    private String lastCode;
}
