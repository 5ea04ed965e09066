/*
 * Lombok @Data bean, documented for Swagger, that holds the talent user someone is temporarily
 * bound to and that user's talent level.
 */
package com.zennerix.localnews.user.model.dto.talent;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("达人临时绑定信息DTO")
public class TalentBindDTO {

    @ApiModelProperty("临时绑定达人用户id")
    private Long bindTalentUserId;

    @ApiModelProperty(value = "临时绑定达人用户的达人等级，1小达人，2中达人，3大达人")
    private Integer talentLevel;
}
