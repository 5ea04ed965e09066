/*
 * Request to join a promotion, optionally naming an inviter and the user's area.
 */
package com.zennerix.localnews.activity.param;

import io.swagger.annotations.ApiModelProperty;
import javax.validation.constraints.NotNull;
import lombok.Data;

@Data
public class ParticipatePrivilegeParam {

    @ApiModelProperty(value = "用户ID", required = true)
    @NotNull
    private Long userId;

    @ApiModelProperty(value = "活动ID", required = true)
    @NotNull
    private Long privilegeId;

    @ApiModelProperty("邀请人ID")
    private Long inviteUserId;

    @ApiModelProperty("用户所在地区编码")
    private String areaCode;

    /**
     * A primitive int, so an absent value becomes 0 rather than null; per its description, 3 marks
     * off-site H5.
     */
    @ApiModelProperty("平台：3 站外H5")
    private int platform;
}
