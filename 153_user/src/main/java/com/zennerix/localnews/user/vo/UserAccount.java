package com.zennerix.localnews.user.vo;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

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
    private Long id;

    public UserAccount(Long userId) {
        this.userId = userId;
    }

    public UserAccount() {
    }
}
