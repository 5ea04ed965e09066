/*
 * Carries a user account's cash income totals, as four amounts, plus a list of per-type income
 * entries; Lombok supplies accessors, a builder, a no-args constructor and a package-private
 * all-args constructor.
 */
package com.zennerix.localnews.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.List;

@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@Builder
@ApiModel(description = "用户账号现金收益数据")
public class AccountIncomeDTO {

    @ApiModelProperty("累计预估收益金额")
    private BigDecimal estimateCash;
    @ApiModelProperty("累计已结算金额")
    private BigDecimal settledCash;
    @ApiModelProperty("未结算金额")
    private BigDecimal noSettlementCash;
    /**
     * Accessors follow the field name as spelled, so they are getDrawablelCash and
     * setDrawablelCash.
     */
    @ApiModelProperty("可提现(现金余额)金额")
    private BigDecimal drawablelCash;
    @ApiModelProperty("现金收益类型列表，用于渲染可以展示的列表")
    private List<AccountIncomeTypeDTO> incomeTypes;
}
