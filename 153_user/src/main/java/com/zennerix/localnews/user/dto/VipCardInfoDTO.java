/*
 * One VIP card offer, with its id, a type string and a BigDecimal price.
 */
package com.zennerix.localnews.user.dto;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class VipCardInfoDTO {
    private String type;
    private BigDecimal price;
    private String id;
}
