/*
 * Lombok @Data holder that links one user id to a merchant's id and name.
 */
package com.zennerix.localnews.dto;

import lombok.Data;

/**
 * A merchant the user is a member (employee) of, as the merchant service returns it.
 */
@Data
public class MerchantMemberUserDTO {

    private Long userId;

    private Long merchantId;

    private String merchantName;
}
