/*
 * Lombok data holder for two VIP price amounts, both null until set.
 */
package com.zennerix.localnews.market.dto;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class PayInfoDTO {

    private BigDecimal vipPrice;

    private BigDecimal welfareVipPrice;
}
