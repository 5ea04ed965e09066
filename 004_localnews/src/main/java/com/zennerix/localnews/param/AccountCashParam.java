/*
 * One request can carry both a cash change and a gold change, each with its own type and flow type
 * strings, plus a shared relation id and content.
 */
package com.zennerix.localnews.param;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Cash change of a user account sent to the user account facade (facade/user/account/addCash).
 */
@Data
public class AccountCashParam {

    private Long userId;

    private Boolean addTotal;

    /**
     * The cash amount is a BigDecimal, so it is kept without floating-point rounding.
     */
    private BigDecimal cash;

    private String cashType;

    private String cashFlowType;

    private Long relationId;

    private String content;

    private Integer gold;

    private String goldType;

    private String goldFlowType;
}
