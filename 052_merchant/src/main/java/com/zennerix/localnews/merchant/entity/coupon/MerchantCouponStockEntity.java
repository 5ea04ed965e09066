/*
 * Serializable stock row for a coupon definition, linked by couponMasterId, holding total and
 * remaining quantities plus a version number; the class itself enforces no relation between the
 * two quantities.
 */
package com.zennerix.localnews.merchant.entity.coupon;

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
public class MerchantCouponStockEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer remainingQuantity;

    private Long version;

    private Integer totalQuantity;

    private Long id;

    private Long couponMasterId;

}
