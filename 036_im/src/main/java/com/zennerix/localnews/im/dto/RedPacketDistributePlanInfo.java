/*
 * Holds one entry of a red packet's claim plan: the amount that can be claimed at a given claim
 * index. Lombok adds accessors, while the package-private all-args constructor leaves the builder
 * or no-args constructor for outside code.
 */
package com.zennerix.localnews.im.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * 红包领取计划信息
 *
 **/
@Data
@ApiModel(description = "红包领取计划信息")
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class RedPacketDistributePlanInfo {
    @ApiModelProperty(value = "id")
    private Long id;
    @ApiModelProperty(value = "红包id")
    private Long redPacketId;
    @ApiModelProperty(value = "可领取金额")
    private BigDecimal redPacketAmount;
    /**
     * Lombok names this field's accessors getTIndex and setTIndex, because the field name starts
     * with a single lowercase letter.
     */
    @ApiModelProperty(value = "领取角标")
    private Integer tIndex;

}
