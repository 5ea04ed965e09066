/*
 * Paged filter for merchant coupons, inheriting paging fields from PageParam and including them in
 * equality. subStatus takes a list here, so one query can match several sub-states, where
 * MerchantCouponParam takes only one.
 */
package com.zennerix.localnews.merchant.param.coupon;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
public class MerchantCouponStatusPageParam extends PageParam {

    private static final long serialVersionUID = 1L;

    private Long couponId;

    private Integer conditionFollow;

    private BigDecimal conditionAmount;

    private Long merchantId;

    private Date usableStartDate;

    private Date usableEndDate;

    private Integer status;

    private BigDecimal discountAmount;

    private List<Integer> subStatus;


    private Integer type;


    private Integer source;

    private Long currentUserId;

}
