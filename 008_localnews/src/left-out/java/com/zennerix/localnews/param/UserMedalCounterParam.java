/*
 * Request body for changing one user's medal counters. Lombok generates accessors, equals and
 * hashCode from these five fields only.
 */
package com.zennerix.localnews.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 修改用户勋章统计数据入参
 *
 */
@ApiModel("修改用户勋章统计数据入参")
@Data
@EqualsAndHashCode(callSuper = false)
public class UserMedalCounterParam {

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("操作类型:详见com.bxm.localnews.user.enums.UserMedalCounterTypeEnum")
    private String operatorType;

    /**
     * Read together with operatorNum: for example, numOperatorType 0 with operatorNum 3 asks for
     * the counter to drop by 3.
     */
    @ApiModelProperty("操作类型：0减少，1增加")
    private Integer numOperatorType;

    @ApiModelProperty("增加或减少的数量")
    private Integer operatorNum;

    @ApiModelProperty("需要替换的数量")
    private Integer replaceNum;
}
