/*
 * Input for an internal endpoint that adds to one user's talent statistics, with order counts and
 * profits split into self-purchase, sharing, and contributions to the superior and the superior's
 * superior; Lombok's @Data gives getters and setters.
 */
package com.zennerix.localnews.market.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel("增加达人相关统计数据DTO(内部接口入参)")
public class IncreaseTalentDataParam {

    @ApiModelProperty("要增加达人数据的用户id")
    private Long userId;

    @ApiModelProperty("自购订单数量")
    private Integer purchaseOrderCount;

    @ApiModelProperty("分享订单数")
    private Integer shareOrderCount;

    /**
     * The money fields are BigDecimal so that sums keep exact decimal cents, with no binary
     * floating-point rounding.
     */
    @ApiModelProperty("自购收益")
    private BigDecimal purchaseProfile;

    @ApiModelProperty("分享收益")
    private BigDecimal shareProfile;

    @ApiModelProperty("向上级贡献金额")
    private BigDecimal superiorProfile;

    @ApiModelProperty("向上上级贡献金额")
    private BigDecimal onSuperiorProfile;

    @ApiModelProperty("贡献给上级订单数量")
    private Integer superiorOrderCount;

    @ApiModelProperty("贡献给上上级订单数量")
    private Integer onSuperiorOrderCount;
}
