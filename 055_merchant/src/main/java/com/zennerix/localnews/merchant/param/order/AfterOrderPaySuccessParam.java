/*
 * Lombok data holder for an order number with goods, merchant and user ids, without Serializable
 * or a builder.
 */
package com.zennerix.localnews.merchant.param.order;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class AfterOrderPaySuccessParam {
    private String orderNo;
    private Long goodsId;
    private Long merchantId;
    private Long userId;
}
