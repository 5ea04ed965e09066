/*
 * Serializable carrier of one coupon's terms as seen in the coupon flow: owning merchant and
 * merchant user, discount, type, usable window, remaining stock, per-user cap, condition amount
 * and status. Lombok supplies accessors, equals/hashCode, toString, a builder and both
 * constructors.
 */
package com.zennerix.localnews.merchant.coupon.flow.modal;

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
public class CouponInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantId;

    private Long couponId;

    private Long merchantUserId;

    private BigDecimal discount;

    private Integer type;

    private Date usableStartTime;

    private Date usableEndTime;

    private String merchantName;

    private Integer remainingQuantity;

    private Boolean manage;

    private Integer conditionAmount;

    private Integer status;

    private Integer maxNum;

}
