/*
 * Serializable order-management request that gathers many optional values in one object. It holds
 * the order number and sn, the buyer, merchant and current user, the amount, a verification code
 * and count, and a promotion flag. It also holds goods, express number, company and status, and
 * name, phone and state filters with inline paging.
 */
package com.zennerix.localnews.merchant.param;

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
public class MerchantManageOrderParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderNo;

    private Long userId;

    private Long merchantId;

    private String orderSn;

    private BigDecimal amount;

    private String verificationCode;

    private Long currentUserId;

    private Integer pageSize;

    private Integer verifyNum;

    private String usePromotion;

    private Long goodsId;

    private Integer expressNum;

    private String expressCompany;

    private Integer pageNum;

    private String goodsName;

    private String merchantName;

    private String phone;

    private Integer state;

    private Byte expressStatus;

    private String userName;

}
