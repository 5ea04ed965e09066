package com.zennerix.localnews.user.dto;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class BountyDTO {
    private List<com.zennerix.localnews.user.dto.InviteRecordDTO> availableCashList = new ArrayList<>();
    private BigDecimal availableCash = BigDecimal.ZERO;
    private List<com.zennerix.localnews.user.dto.InviteRecordDTO> discardCashList = new ArrayList<>();
    private BigDecimal discardCash = BigDecimal.ZERO;
}
