package com.zennerix.localnews.dto;

import lombok.Data;

/**
 * Result of opening merchant vip for a user.
 */
@Data
public class MerchantOpenVipDTO {

    private Long merchantId;

    private Long userId;

    private Boolean success;

    private String message;
}
