/*
 * Carries the input for updating one user's medal statistics; Lombok's @Data supplies accessors,
 * equals, hashCode and toString, and the Swagger annotations describe each field in the API docs.
 */
package com.zennerix.localnews.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("修改用户勋章统计数据入参")
@Data
public class UserMedalCounterParam {
    @ApiModelProperty(value = "用户id")
    private Long userId;
    @ApiModelProperty(value = "操作类型:详见com.bxm.localnews.user.enums.UserMedalCounterTypeEnum")
    private String operatorType;
    @ApiModelProperty(value = "操作类型：0减少，1增加")
    private Integer numOperatorType;
    @ApiModelProperty(value = "增加或减少的数量")
    private Integer operatorNum;
    @ApiModelProperty(value = "需要替换的数量")
    private Integer replaceNum;
}
