/*
 * Summary of a user's money, with cash, usable gold, goldCash and total gold.
 */
package com.zennerix.localnews.user.dto;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class UserCashGoldDTO {
    private BigDecimal cash;
    private Integer usableGold;
    private BigDecimal goldCash;
    private Integer totalGold;

    /**
     * The argument order is cash, usableGold, goldCash and totalGold. Swapping the two Integers or
     * the two BigDecimals still compiles, so keep the order when calling.
     */
    public UserCashGoldDTO(BigDecimal cash, Integer usableGold, BigDecimal goldCash, Integer totalGold) {
        this.cash = cash;
        this.usableGold = usableGold;
        this.goldCash = goldCash;
        this.totalGold = totalGold;
    }

    /**
     * Needed beside the four-arg constructor, which would otherwise leave the class with no
     * no-args form.
     */
    public UserCashGoldDTO() {
    }
}
