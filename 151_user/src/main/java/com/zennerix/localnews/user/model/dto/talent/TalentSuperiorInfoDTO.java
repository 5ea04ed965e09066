/*
 * Lombok @Data bean, documented for Swagger, that describes a talent user's two levels of
 * superiors; only the direct superior carries a talent level.
 */
package com.zennerix.localnews.user.model.dto.talent;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("达人上级和上上级信息")
public class TalentSuperiorInfoDTO {

    @ApiModelProperty("达人上级用户id")
    private Long superiorUserId;

    @ApiModelProperty("达人上级用户达人等级")
    private Integer superiorTalentLevel;

    @ApiModelProperty("达人上上级用户id")
    private Long onSuperiorUserId;

}
