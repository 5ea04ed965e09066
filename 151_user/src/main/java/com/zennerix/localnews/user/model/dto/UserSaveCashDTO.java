package com.zennerix.localnews.user.model.dto;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class UserSaveCashDTO {
    private String locationCode;
    private BigDecimal saveCash;
    private Long userId;
}
