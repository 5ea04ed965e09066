package com.zennerix.localnews.merchant.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Merchant-side data holder MerchantMemberCounterEntity; fields are the ones its callers read and write.
 */
@Data
@lombok.Builder
@lombok.NoArgsConstructor
@lombok.AllArgsConstructor
public class MerchantMemberCounterEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal shareAmount;

    private BigDecimal orderAmount;

    private BigDecimal clickAmount;

    private BigDecimal viewAmount;

    private Long userId;

    private String relation;

    private String nickName;

    private Long merchantId;

    private Long id;

    private String headImg;

    private BigDecimal guestAmount;

    private Date createTime;

}
