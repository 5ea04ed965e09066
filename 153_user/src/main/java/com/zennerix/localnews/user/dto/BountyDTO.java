package com.zennerix.localnews.user.dto;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class BountyDTO {
    private List<com.zennerix.localnews.user.dto.InviteRecordDTO> availableCashList;
    private BigDecimal availableCash;
    private List<com.zennerix.localnews.user.dto.InviteRecordDTO> discardCashList;
    private BigDecimal discardCash;
}
