/*
 * A user's cash and gold balances, with an optimistic-lock version. The userId constructor makes
 * an empty account with every amount at zero and version 0; the no-arg one leaves everything null.
 * drawableCash and drawablelCash are separate fields, and both start at zero.
 */
package com.zennerix.localnews.user.vo;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class UserAccount {
    private Long userId;
    private BigDecimal teamEarnings;
    private BigDecimal noSettlementCash;
    private BigDecimal totalCash;
    private BigDecimal tempCash;
    private BigDecimal stabilizeCash;
    private BigDecimal waitUpgradeEarnings;
    private BigDecimal drawableCash;
    private BigDecimal settledCash;
    private BigDecimal hotPostShareCash;
    private Integer usableGold;
    private Integer consumeGold;
    private BigDecimal postReward;
    private BigDecimal drawablelCash;
    private Integer totalGold;
    /** 累计已节省金额 (SAVE_CASH) */
    private BigDecimal saveCash;
    private Long id;

    /** Optimistic-lock version, raised by each updateUserAccountWithVersion. */
    private Integer version;

    /** A new, empty account of the user. */
    public UserAccount(Long userId) {
        // Only id is left null, since a new account has no row key yet.
        this.userId = userId;
        // Starting each amount at zero lets code add to a new account's balances without null
        // checks. For example, totalCash.add(5) gives 5, where null would throw.
        this.teamEarnings = BigDecimal.ZERO;
        this.noSettlementCash = BigDecimal.ZERO;
        this.totalCash = BigDecimal.ZERO;
        this.tempCash = BigDecimal.ZERO;
        this.stabilizeCash = BigDecimal.ZERO;
        this.waitUpgradeEarnings = BigDecimal.ZERO;
        this.drawableCash = BigDecimal.ZERO;
        this.settledCash = BigDecimal.ZERO;
        this.hotPostShareCash = BigDecimal.ZERO;
        this.usableGold = 0;
        this.consumeGold = 0;
        this.postReward = BigDecimal.ZERO;
        this.drawablelCash = BigDecimal.ZERO;
        this.totalGold = 0;
        this.saveCash = BigDecimal.ZERO;
        // Version starts at 0, so the first versioned update of the row compares against 0.
        this.version = 0;
    }

    /**
     * Leaves every field null, version included, unlike the userId form.
     */
    public UserAccount() {
    }
}
