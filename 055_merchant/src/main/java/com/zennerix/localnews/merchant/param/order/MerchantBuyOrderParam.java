/*
 * Serializable purchase-order request with the buyer and current user, merchant, goods, order
 * number and sn, amount, verification code and count, promotion flag, and express number and
 * company.
 */
package com.zennerix.localnews.merchant.param.order;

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
public class MerchantBuyOrderParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long userId;

    private String orderNo;

    private Long merchantId;

    private String orderSn;

    /**
     * The generated equals uses BigDecimal.equals, which compares scale, so amounts of 9.90 and
     * 9.9 make two requests unequal.
     */
    private BigDecimal amount;

    private String verificationCode;

    private Long currentUserId;

    private String pageSize;

    private Integer verifyNum;

    private String usePromotion;

    private Long goodsId;

    private Integer expressNum;

    private String expressCompany;

}
