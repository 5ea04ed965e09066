/*
 * Lombok data holder for one payment number string, null until set.
 */
package com.zennerix.localnews.market.dto;

import lombok.Data;

@Data
public class PaymentOrderInfoDTO {
    private String paymentNum;
}
