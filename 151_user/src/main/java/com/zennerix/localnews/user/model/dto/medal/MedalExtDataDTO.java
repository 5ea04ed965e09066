/*
 * Lombok @Data bean, documented for Swagger, that pairs a medal level with the value needed to
 * reach it.
 */
package com.zennerix.localnews.user.model.dto.medal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("通用的勋章扩展数据DTO")
public class MedalExtDataDTO {

    @ApiModelProperty("等级")
    private Integer level;

    @ApiModelProperty("等级对应要达到的值")
    private Integer targetValue;
}
