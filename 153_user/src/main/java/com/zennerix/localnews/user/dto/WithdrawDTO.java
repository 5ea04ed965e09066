/*
 * Lombok data holder that Swagger documents as the withdrawal overview: the user's withdrawal
 * config entries, the cash amount that can be withdrawn, and the reason the last withdrawal
 * failed, or null.
 */
package com.zennerix.localnews.user.dto;

import com.zennerix.localnews.user.model.WithdrawConfigDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 提现DTO实体对象
 *
 */
@Data
@ApiModel(description = "提现相关信息")
public class WithdrawDTO {

    @ApiModelProperty(value = "提现列表(对应用户提现配置相关信息)")
    private List<WithdrawConfigDTO> withdrawConfigDTOList;

    @ApiModelProperty(value = "可提现金额")
    private BigDecimal availableCash;

    @ApiModelProperty(value = "提现失败原因(上次提现失败原因，没有则为null)")
    private String failMsg;

}
