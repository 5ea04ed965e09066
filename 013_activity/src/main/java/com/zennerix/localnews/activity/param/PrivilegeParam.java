/*
 * Paged promotion list query that adds user id, area code and coordinates to the shared PageParam
 * fields, with equality that includes the inherited fields.
 */
package com.zennerix.localnews.activity.param;

import com.zennerix.newidea.component.vo.PageParam;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PrivilegeParam extends PageParam {

    @ApiModelProperty("用户ID")
    private Long userId;

    @ApiModelProperty("地区编码")
    private String areaCode;

    @ApiModelProperty("用户经度")
    private Double longitude;

    @ApiModelProperty("用户纬度")
    private Double latitude;
}
