/*
 * Serializable link between a user, shown by nickname and head image, and a merchant with its
 * name, short name and the user's role. It has only @Data, so there is no builder.
 */
package com.zennerix.localnews.merchant.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class MerchantUserInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long userId;

    private String nickName;

    private String headImg;

    private Long merchantId;

    private String merchantName;

    private String shortName;

    private Integer role;

}
