/*
 * Serializable Lombok row of a lottery award: type, goods and merchant ids, price, validity
 * window, text fields, welfare settings, audit fields, stock counters and title.
 */
package com.zennerix.localnews.merchant.entity.lottery;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class LotteryAwardEntityWithBLOBs implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;
    private Integer awardType;
    private Long goodsId;
    private Long merchantId;
    /**
     * BigDecimal, so compare prices with compareTo. equals also compares scale, which makes 2.0
     * and 2.00 unequal.
     */
    private BigDecimal price;
    private Date startTime;
    private Date expiredTime;
    private String carouseStr;
    private String intro;
    private String replay;
    private String detail;
    private Integer welfareType;
    private String welfareId;
    private Long creator;
    private Date createTime;
    private Date modifyTime;


    /**
     * useStock and stock are nullable Integers, so arithmetic such as stock minus useStock must
     * guard against null.
     */
    private Integer useStock;

    private Integer stock;

    private String title;

}
