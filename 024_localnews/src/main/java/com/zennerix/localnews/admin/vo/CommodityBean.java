/*
 * Lombok data holder for a commodity. Prices are BigDecimal so amounts keep exact decimals,
 * alongside stock count, category, merchant id and status.
 */
package com.zennerix.localnews.admin.vo;

import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;

@Data
public class CommodityBean {
    private Date addTime;

    private BigDecimal currentPrice;

    private Long id;

    private Integer num;

    private BigDecimal originalCost;
    private String name;
    private Byte category;
    private Long mechantId;
    private Integer status;
}
