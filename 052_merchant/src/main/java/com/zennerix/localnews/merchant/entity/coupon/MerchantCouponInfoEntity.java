/*
 * Serializable record of one coupon definition: owning merchant and user, discount and type,
 * separate receive and usable time windows, issued quantity and total amount, per-user cap, follow
 * and amount conditions, source, display flag, share tips and rule text.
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
public class MerchantCouponInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Date usableStartTime;

    private Date usableEndTime;

    private Long merchantId;

    private Integer conditionAmount;

    private Integer source;

    private Integer maxNum;

    private Integer type;

    private String shareTips;

    private BigDecimal discount;

    /**
     * conditionFollow is an Integer here while the create parameter carries a Boolean, so the
     * value is converted outside this type.
     */
    private Integer conditionFollow;

    private Long userId;

    private Integer status;

    private Date receiveStartTime;

    private Date receiveEndTime;

    private Integer display;

    private Date createTime;

    private Integer totalQuantity;

    private BigDecimal totalAmount;

    private String ruleRemark;

}
