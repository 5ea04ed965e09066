/*
 * Serializable coupon detail for the management side, with usable dates, discount amount, type,
 * status and per-user cap. conditionAmount is a Boolean here, so it can only mark that a condition
 * exists, unlike the Integer amount kept on coupon records.
 */
package com.zennerix.localnews.merchant.dto.coupon;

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
public class ManageCouponDetailDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date usableStartDate;

    private Date usableEndDate;

    private BigDecimal discountAmount;

    private Long couponId;

    private Boolean conditionFollow;

    private Boolean conditionAmount;

    private Long merchantId;

    private Integer type;

    private Integer status;

    private Integer maxNum;

}
