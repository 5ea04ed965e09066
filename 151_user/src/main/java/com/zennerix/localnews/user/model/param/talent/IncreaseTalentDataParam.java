/*
 * Request body naming a user and the amounts by which that user's talent statistics should grow.
 * Order counts are Integer and earnings are BigDecimal, split between own purchases, shares, and
 * contributions to the superior and the superior's superior. Boxed types let a field stay null
 * when it is not sent.
 */
package com.zennerix.localnews.user.model.param.talent;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel("增加达人相关统计数据")
@Data
public class IncreaseTalentDataParam {

    @ApiModelProperty("要增加达人数据的用户id")
    private Long userId;

    @ApiModelProperty("自购订单数量")
    private Integer purchaseOrderCount;

    @ApiModelProperty("分享订单数")
    private Integer shareOrderCount;

    /**
     * BigDecimal keeps money amounts exact, without the binary rounding a double would bring.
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
