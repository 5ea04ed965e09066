/*
 * Carries one user's id, the indexes of the permission bits to cancel and an expiry time, for a
 * scheduled permission removal.
 */
package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;
import java.util.List;

@ApiModel("用户权限定时清除参数")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class RemoveAuthCodeParam {

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("用户取消的权限位")
    private List<Integer> authCodeIndex;

    @ApiModelProperty("过期时间")
    private Date expireTime;
}
