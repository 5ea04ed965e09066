/*
 * Carries a temporary talent binding: the bound talent's user id and that talent's level,
 * documented for Swagger, with Lombok-generated accessors.
 */
package com.zennerix.localnews.market.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("达人临时绑定信息DTO")
@Data
public class TalentBindDTO {
    @ApiModelProperty("临时绑定达人用户id")
    private Long bindTalentUserId;

    @ApiModelProperty("临时绑定达人的达人等级")
    private Integer talentLevel;
}
