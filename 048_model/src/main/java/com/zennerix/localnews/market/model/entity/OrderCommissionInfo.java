/*
 * Holds one commission record as a plain data object with no logic of its own. Lombok @Data
 * generates the getters, setters, equals, hashCode and toString over all of its fields.
 */
package com.zennerix.localnews.market.model.entity;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class OrderCommissionInfo {
    /**
     * id
     */
    private Long id;

    /**
     * 补佣类型
     */
    private String orderProfitType;

    /**
     * 订单来源
     */
    private String sourceStr;

    private String pid;

    private String relationId;

    private String specialId;

    private Date sourceOrderCreateTime;

    private Date sourceOrderEarningTime;

    private Integer sourceOwnerOrderStatus;

    /**
     * Amounts are BigDecimal, which keeps exact decimal values for money.
     */
    private BigDecimal commission;

    private BigDecimal purchaseCommission;

    private BigDecimal parentCommission;

    private BigDecimal grandparentCommission;

    private Integer type;

    private Byte rebateUserType;

    private Date createTime;

    private Date modifyTime;

}
