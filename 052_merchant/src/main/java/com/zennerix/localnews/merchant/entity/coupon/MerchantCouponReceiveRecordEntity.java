/*
 * Serializable record of one coupon a user received. couponMasterId points at the coupon
 * definition, code identifies the held coupon, and useTime with orderNo and orderTitle record the
 * order tied to its use.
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
public class MerchantCouponReceiveRecordEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer status;

    private Long couponMasterId;

    private Long userId;

    private Integer type;

    private Long id;

    private Date useTime;

    private String orderTitle;

    private String orderNo;

    private String code;

    private Date createTime;

}
