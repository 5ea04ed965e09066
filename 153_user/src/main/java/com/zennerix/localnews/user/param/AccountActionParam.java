/*
 * Holds one cash or gold request, built with Lombok's builder. The named factories all return that
 * same builder, and they preset the action when one is given. Cash actions fill amount,
 * cashFlowType and convertType. Gold actions fill goldNum and goldFlowType.
 */
package com.zennerix.localnews.user.param;

import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.enums.CashFlowConvertTypeEnum;
import com.zennerix.localnews.user.enums.CashFlowTypeEnum;
import com.zennerix.localnews.user.enums.GoldFlowTypeEnum;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Request for one account action (cash or gold), handled by AccountHandlerProxy.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AccountActionParam {

    private Long userId;

    private AccountActionEnum action;

    /** Cash amount of a cash action. */
    private BigDecimal amount;

    /** Gold amount of a gold action. */
    private Integer goldNum;

    private CashFlowTypeEnum cashFlowType;

    private CashFlowConvertTypeEnum convertType;

    private GoldFlowTypeEnum goldFlowType;

    private Long relationId;

    private String remark;

    private String content;

    /** Extra data for the earnings record written by some handlers. */
    private Object extData;

    /**
     * Same as builder(): no action is preset, so action stays null unless the caller sets it
     * before build().
     */
    public static AccountActionParamBuilder cashBuilder() {
        return builder();
    }

    /**
     * Sets only the action, just as goldBuilder(action) does; the factory's name only tells the
     * reader that amount, not goldNum, is the field to fill.
     */
    public static AccountActionParamBuilder cashBuilder(AccountActionEnum action) {
        return builder().action(action);
    }

    /**
     * Identical to cashBuilder(action); the caller fills goldNum and goldFlowType instead of
     * amount.
     */
    public static AccountActionParamBuilder goldBuilder(AccountActionEnum action) {
        return builder().action(action);
    }
}
