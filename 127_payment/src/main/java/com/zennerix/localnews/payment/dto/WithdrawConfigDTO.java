/*
 * One withdrawal option offered to a user, with its option id, amount, remaining withdrawal count
 * and whether it can be taken now.
 */
package com.zennerix.localnews.payment.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ApiModel(description = "提现信息")
public class WithdrawConfigDTO {

    @ApiModelProperty(value = "提现选项对应的ID")
    private Long withdrawId;

    @ApiModelProperty(value = "金额")
    private BigDecimal amount;

    @ApiModelProperty(value = "可提现次数")
    private Integer withdrawNumber;

    @ApiModelProperty(value = "是否可以提现")
    private Boolean enableWithdraw;

}
