/*
 * Describes one change to a user's medal statistics: the user, the kind of operation, its
 * direction, the amount and a replacement count.
 */
package com.zennerix.localnews.user.dto.medal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @description: 用户勋章统计数据变化业务类
 */
@ApiModel("用户勋章统计数据变化业务类")
@Data
public class UserMedalCounterDTO {
    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("操作类型:详见com.bxm.localnews.user.enums.UserMedalCounterTypeEnum")
    private String operatorType;

    /**
     * Boxed, so an unset value is null, which differs from 0 meaning decrease.
     */
    @ApiModelProperty("操作类型：0减少，1增加")
    private Integer numOperatorType;

    @ApiModelProperty("增加或减少的数量")
    private Integer operatorNum;

    @ApiModelProperty("需要替换的数量")
    private Integer replaceNum;
}
