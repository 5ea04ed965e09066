/*
 * Winner list request for one promotion, with an optional user id.
 */
package com.zennerix.localnews.activity.param;

import io.swagger.annotations.ApiModelProperty;
import javax.validation.constraints.NotNull;
import lombok.Data;

@Data
public class PrivilegeWinnerParam {

    @ApiModelProperty(value = "活动ID", required = true)
    @NotNull
    private Long privilegeId;

    @ApiModelProperty("用户ID")
    private Long userId;

    /**
     * A primitive int that defaults to 0 when absent, unlike the nullable Integer platform in
     * RecordWechatParam.
     */
    @ApiModelProperty("平台：3 站外H5")
    private int platform;
}
