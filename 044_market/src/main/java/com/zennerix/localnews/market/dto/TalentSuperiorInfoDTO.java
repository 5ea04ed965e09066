/*
 * Holds the user ids of a talent's superior and of the superior's superior; both boxed Long fields
 * stay null until set.
 */
package com.zennerix.localnews.market.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("达人上级和上上级信息")
@Data
public class TalentSuperiorInfoDTO {

    @ApiModelProperty("达人上级用户id")
    private Long superiorUserId;

    @ApiModelProperty("达人上上级用户id")
    private Long onSuperiorUserId;
}
