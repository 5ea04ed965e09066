/*
 * Request that carries only an area code.
 */
package com.zennerix.localnews.activity.param;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PrivilegeOverviewParam {

    @ApiModelProperty("地区编码")
    private String areaCode;
}
