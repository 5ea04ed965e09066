/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for these four merchant
 * fields.
 */
package com.zennerix.localnews.merchants.vo;

import lombok.Data;

@Data
public class MerchantChannelQuVo {
    private Long merchantId;
    private String merchantName;
    private String logo;
    private String shortDesc;
}
