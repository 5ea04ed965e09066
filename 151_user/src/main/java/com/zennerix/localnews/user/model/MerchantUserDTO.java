/*
 * Lombok data holder that ties a user id to a merchant's id, name and status.
 */
package com.zennerix.localnews.user.model;

import lombok.Data;

@Data
public class MerchantUserDTO {

    private Long userId;

    private Long merchantId;

    private String merchantName;

    /** 商家状态 */
    private Integer merchantStatus;
}
