/*
 * Row that pairs a user and area code with that user's saved amount.
 */
package com.zennerix.localnews.user.model.dto;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class UserSaveCashDTO {
    private String locationCode;
    private BigDecimal saveCash;
    private Long userId;
}
