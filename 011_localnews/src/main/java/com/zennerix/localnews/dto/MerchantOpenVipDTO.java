/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for these nullable
 * wrapper fields.
 */
package com.zennerix.localnews.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Result of opening merchant vip for a user.
 */
@Data
public class MerchantOpenVipDTO {

    private Long merchantId;

    private Long userId;

    private Boolean success;

    private String message;

    private BigDecimal money;

    private String orderNo;

}
