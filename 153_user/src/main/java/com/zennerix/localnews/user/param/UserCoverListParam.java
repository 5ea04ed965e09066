/*
 * Paging comes from PageParam, and callSuper=true makes it count in equals. Leaving status or
 * userId null asks for every value of that field.
 */
package com.zennerix.localnews.user.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * One page of the uploaded covers for the audit list, newest first.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserCoverListParam extends PageParam {

    @ApiModelProperty("审核状态 0-待审核 1-审核通过 2-审核拒绝，空为全部")
    private Integer status;

    @ApiModelProperty("用户id，空为全部")
    private Long userId;
}
