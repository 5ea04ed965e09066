/*
 * Pairs a merchant id with a collection time, with Lombok-generated accessors.
 */
package com.zennerix.localnews.merchants.vo;

import java.util.Date;

import lombok.Data;

@Data
public class MerchantCollectedVo {
    /**
     * Lombok still names the accessors getMerchantId and setMerchantId.
     */
    private Long MerchantId;
    private Date collectedTime;
}
