/*
 * Bundles the inputs of one cash account operation: the action, user and relation ids, a remark,
 * amounts, and the strings extData, userTbkInfo and orderInfo.
 */
package com.zennerix.localnews.merchant.param;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CashAccountParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accountAction;

    private Long userId;

    private String remark;

    private Long relationId;

    /**
     * amount, cashFlowType, cashType, cash and commissionPlatformFacadeDTO are all BigDecimal, so
     * the builder's named methods avoid swapping them.
     */
    private BigDecimal cashFlowType;

    private BigDecimal amount;

    private String extData;

    private String userTbkInfo;

    private Integer talentLevel;

    private String orderInfo;

    private BigDecimal commissionPlatformFacadeDTO;

    private BigDecimal cashType;

    private BigDecimal cash;

    private Integer addTotal;

}
