/*
 * Paged filters for querying withdrawal records, with Lombok getters and setters only, so unlike
 * the @Data classes it has no generated equals or toString.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 查询提现记录入参
 */
@ApiModel(description = "提现对应参数")
@Getter
@Setter
public class WithdrawParam extends PageParam {
    /**
     * Hidden from the generated API docs.
     */
    @ApiModelProperty(value = "截止时间 格式 YYYY-MM--dd",hidden = true)
    private String abortTime;

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("设备号")
    private String equipment;

    @ApiModelProperty("状态")
    private Byte state;
}
