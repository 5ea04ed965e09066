/*
 * Lombok data holder that pairs a level with an equity description and is documented for Swagger
 * as the equity-unavailable response.
 */
package com.zennerix.localnews.user.model.dto.warmlevel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value = "权益不可用信息返回类")
public class EquityNotAbleInfo {

    @ApiModelProperty(value = "使用等级")
    private Integer level;

    @ApiModelProperty(value = "权益类型描述")
    private String equityDesc;
}
