/*
 * Carries one user's binding to a merchant: a role code plus the ids of the merchant, boss,
 * employee and mentor tied to that user.
 */
package com.zennerix.localnews.merchant.security.facade.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString from these fields.
 */
@Data
@ApiModel(value = "绑定关系详情")
public class RelationshipDto {

    /**
     * The type is boxed, so the field stays null until it is set.
     */
    @ApiModelProperty("身份标识 0老板 1员工 2某个老板下的徒弟 3某个员工下的徒弟")
    private Integer type;

    @ApiModelProperty("关联商家id")
    private Long merchantId;

    @ApiModelProperty("老板id")
    private Long bossUserId;

    @ApiModelProperty("员工id")
    private Long employeeUserId;

    @ApiModelProperty("师傅id")
    private Long inviteSuperUserId;


}
