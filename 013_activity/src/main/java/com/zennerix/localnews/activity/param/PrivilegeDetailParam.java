/*
 * Promotion detail request in which id must be non-null when validated and userId is optional.
 */
package com.zennerix.localnews.activity.param;

import io.swagger.annotations.ApiModelProperty;
import javax.validation.constraints.NotNull;
import lombok.Data;

@Data
public class PrivilegeDetailParam {

    @ApiModelProperty(value = "活动ID", required = true)
    @NotNull
    private Long id;

    @ApiModelProperty("用户ID")
    private Long userId;
}
