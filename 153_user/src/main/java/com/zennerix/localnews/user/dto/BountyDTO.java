/*
 * Splits invite rewards into available and discarded lists, each with its own total.
 */
package com.zennerix.localnews.user.dto;

import java.util.ArrayList;
import java.util.List;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class BountyDTO {
    /**
     * The fields start as empty lists and BigDecimal.ZERO, so a new instance can be added to and
     * summed without null checks.
     */
    private List<InviteRecordDTO> availableCashList = new ArrayList<>();
    private BigDecimal availableCash = BigDecimal.ZERO;
    private List<InviteRecordDTO> discardCashList = new ArrayList<>();
    private BigDecimal discardCash = BigDecimal.ZERO;
}
