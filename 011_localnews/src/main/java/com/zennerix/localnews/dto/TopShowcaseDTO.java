/*
 * Lombok @Data generates the accessors. The prices are BigDecimal, so compare them with compareTo
 * rather than equals.
 */
package com.zennerix.localnews.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Goods shown in the activity showcase of an area.
 */
@Data
public class TopShowcaseDTO {

    private Long goodsId;

    private Long merchantId;

    private String goodsName;

    private String goodsImg;

    private BigDecimal price;

    private BigDecimal originalPrice;
}
