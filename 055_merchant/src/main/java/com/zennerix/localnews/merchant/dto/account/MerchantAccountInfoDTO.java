/*
 * Flattens a merchant account row into one serializable value. It holds amounts as BigDecimal, the
 * account kind as MerchantAccountTypeEnum, and relation, industry and time fields, and is usually
 * filled through the Lombok builder.
 */
package com.zennerix.localnews.merchant.dto.account;

import com.zennerix.localnews.merchant.common.enums.MerchantAccountTypeEnum;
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
public class MerchantAccountInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantId;

    /**
     * amount, payMoney and deductionMoney are all BigDecimal and sit among other fields in the
     * all-args constructor, so positional callers must follow the declaration order exactly.
     */
    private BigDecimal amount;

    private MerchantAccountTypeEnum type;

    private Long userId;

    private String relationTitle;

    private Long relationId;

    private Integer interestsType;

    private Long id;

    private BigDecimal payMoney;

    private String industryName;

    private Date endTime;

    private BigDecimal deductionMoney;

    private Date createTime;

    private Long industryId;

}
