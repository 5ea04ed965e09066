/*
 * Pairs a user id with a post share cash amount held as a BigDecimal.
 */
package com.zennerix.localnews.user.dto;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class HotPostShareCashDTO {
    private Long userId;
    private BigDecimal postShareCash;
}
