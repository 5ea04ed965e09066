/*
 * Combines a store's position, name, phone and address with one goods specification's prices,
 * stock counts, sort order and commission amounts. With sixteen fields of repeating types, this
 * value is easiest to fill through the Lombok builder.
 */
package com.zennerix.localnews.merchant.dto.goods;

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
public class MemberDayGoodsStoreDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * lng comes before lat and both are Double, so positional constructor calls must pass them in
     * that order.
     */
    private Double lng;

    private Double lat;

    private Integer num;

    private BigDecimal noBigTalentCommission;

    private String storeName;

    private String phone;

    private String addr;

    private BigDecimal teamCommission;

    private String specsName;

    private Integer sort;

    private BigDecimal price;

    private BigDecimal originalPrice;

    private Integer maxSaleNum;

    private BigDecimal distributionAmount;

    private BigDecimal bigTalentCommission;

    private Integer baseSaleCount;

}
