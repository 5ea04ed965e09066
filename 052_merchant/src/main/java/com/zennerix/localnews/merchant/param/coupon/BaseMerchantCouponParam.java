/*
 * Common request fields for merchant coupon operations: user, merchant, goods id and goods price.
 * Because of callSuper = true, equality also compares the fields inherited from BasicParam.
 */
package com.zennerix.localnews.merchant.param.coupon;

import com.zennerix.localnews.common.vo.BasicParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
public class BaseMerchantCouponParam extends BasicParam {

    private static final long serialVersionUID = 1L;

    private Long userId;

    private Long merchantId;

    private BigDecimal goodsRealPrice;

    private Long goodsId;

}
