/*
 * Holds one cash income entry with a label, a code, an amount and two display flags, and is nested
 * in AccountIncomeDTO's incomeTypes list.
 */
package com.zennerix.localnews.user.dto;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@Data
@EqualsAndHashCode(callSuper = true)
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@Builder
@ApiModel(description = "现金收益类型，用于动态控制显示的类型")
public class AccountIncomeTypeDTO extends BaseBean {

    @ApiModelProperty("现金流水标签，包括：全部、购物收益、开卡佣金、其他佣金等")
    private String cashFlowLabel;
    @ApiModelProperty("现金流水编码，查询流水时作为参数")
    private String cashFlowCode;
    @ApiModelProperty("当前收益类型在账号中的金额")
    private BigDecimal amount;
    /**
     * These flags are boxed Booleans, so an unset flag is null rather than false, and unboxing it
     * throws.
     */
    @ApiModelProperty("当前收益类型是否显示订单，true则显示")
    private Boolean showOrder;
    @ApiModelProperty("当前收益类型是否显示VIP引导")
    private Boolean showGuide;
}
