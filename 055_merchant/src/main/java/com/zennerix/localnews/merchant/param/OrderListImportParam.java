/*
 * One imported row pairing an order number with its shipment tracking number and carrier, plus the
 * operator's id.
 */
package com.zennerix.localnews.merchant.param;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality includes the inherited base fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OrderListImportParam extends BaseBean {

    @ApiModelProperty("订单编号")
    private String orderNo;

    @ApiModelProperty("物流编码")
    private String expressNum;
    @ApiModelProperty("物流公司")
    private String expressCompany;
    @ApiModelProperty("操作人")
    private Long currentUserId;
}
