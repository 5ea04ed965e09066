/*
 * Lombok @Data holder of a user's merchant link: merchant id, name and status.
 */
package com.zennerix.localnews.dto;

import lombok.Data;

/**
 * Merchant relation of a user, as the merchant service returns it.
 */
@Data
public class MerchantUserDTO {

    private Long userId;

    private Long merchantId;

    private String merchantName;

    /** 商家状态 */
    private Integer merchantStatus;
}
