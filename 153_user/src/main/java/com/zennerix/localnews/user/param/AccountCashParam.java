/*
 * Describes one change to a user's cash account, with all type fields as strings.
 */
package com.zennerix.localnews.user.param;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class AccountCashParam {
    private Long userId;
    private Boolean addTotal;
    private BigDecimal cash;
    private String cashType;
    private String cashFlowType;
    private Long relationId;
    private String convertType;
    private String inviteType;
    private Object invitedUserName;

    /**
     * Fills every field but inviteType and invitedUserName, which stay null. Note that cashType
     * comes before addTotal, and relationId before cashFlowType, unlike the field order.
     */
    public AccountCashParam(Long userId, String cashType, Boolean addTotal, BigDecimal cash, Long relationId, String cashFlowType, String convertType) {
        this.userId = userId;
        this.cashType = cashType;
        this.addTotal = addTotal;
        this.cash = cash;
        this.relationId = relationId;
        this.cashFlowType = cashFlowType;
        this.convertType = convertType;
    }

    public AccountCashParam() {
    }
}
