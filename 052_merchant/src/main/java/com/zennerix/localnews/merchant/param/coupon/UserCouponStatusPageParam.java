/*
 * Paged query for a user's coupons. PageParam supplies the paging fields and takes part in
 * equality, and subStatus is a list so several sub-states can be matched at once.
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
public class UserCouponStatusPageParam extends PageParam {

    private static final long serialVersionUID = 1L;

    private Long userId;

    private Long couponId;

    private Integer status;

    private List<Integer> subStatus;

    private Long userCouponId;

    private String follow;

}
