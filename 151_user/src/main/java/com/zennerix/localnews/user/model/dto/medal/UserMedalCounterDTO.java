/*
 * Describes one change to a user's medal statistics: which user, which counter, whether to add or
 * subtract, and by how much, or a count to replace it with.
 */
package com.zennerix.localnews.user.model.dto.medal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 用户勋章统计数据变化的DTO
 */
@Data
@ApiModel("用户勋章统计数据变化业务类")
public class UserMedalCounterDTO {

    @ApiModelProperty(value = "用户id")
    private Long userId;

    @ApiModelProperty(value = "操作类型:详见com.bxm.localnews.user.enums.UserMedalCounterTypeEnum")
    private String operatorType;

    /**
     * Use 0 to decrease and 1 to increase the counter by operatorNum.
     */
    @ApiModelProperty(value = "操作类型：0减少，1增加")
    private Integer numOperatorType;

    @ApiModelProperty(value = "增加或减少的数量")
    private Integer operatorNum;

    @ApiModelProperty(value = "需要替换的数量")
    private Integer replaceNum;

}
