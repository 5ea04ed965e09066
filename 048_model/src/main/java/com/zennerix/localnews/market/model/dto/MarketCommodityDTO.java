/*
 * One on-sale flower-mall item filled by the commodity selects; stock is the count that
 * decreaseStock lowers, and a higher sort lists first.
 */
package com.zennerix.localnews.market.model.dto;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 小红花商城
 */
@Data
public class MarketCommodityDTO {
    private Long id;
    private String title;
    private String img;
    private Integer gold;
    private Integer stock;
    private Byte virtualFlag;
    private Integer sort;
}
