/*
 * Carries one merchant income or expense ledger entry back to API callers. Lombok @Data generates
 * its getters, setters, equals, hashCode and toString, and the Swagger annotations document each
 * field.
 */
package com.zennerix.localnews.merchant.dto.account;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@ApiModel(description = "商家收支流水返回实体")
@Data
public class BossCashDTO {

    @ApiModelProperty("交易明细id")
    private Long cashId;

    /**
     * type is a plain String, so nothing here rejects codes outside the listed set.
     */
    @ApiModelProperty("流水类型 CASH_PAYMENT : 收入  | CASH_INCOME_CHARGE : 手续费 " +
            " | CASH_WITHDRAW_SUCCESS ; 提现" +
            " | CASH_WITHDRAW_FALSE : 提现失败" +
            " | CASH_DIVIDE ：分销佣金" +
            " | CASH_WITHDRAW_ING ： 提现中" +
            " | CASH_DRAWBACK ：商品退款" +
            " | CASH_OUT_CHARGE ： 手续费退还" +
            " | CASH_WITHDRAW_SUCCESS_CHARGE ：分销佣金退还" +
            "| PLATFORM_SUBSIDY ： 平台补贴")
    private String type;

    @ApiModelProperty("收支类型描述")
    private String cashDesc ;

    /**
     * Because amount may be negative, totals over entries must keep its sign.
     */
    @ApiModelProperty("收支金额  可为负数")
    private BigDecimal amount;

    @ApiModelProperty("商品名称")
    private String goodsName;

    @ApiModelProperty("时间")
    private Date createTime;

    /**
     * Whether relationId points to a withdrawal or an order depends on type.
     */
    @ApiModelProperty("提现相关即为提现业务ID | 订单相关即为订单业务ID")
    private Long relationId;

}
