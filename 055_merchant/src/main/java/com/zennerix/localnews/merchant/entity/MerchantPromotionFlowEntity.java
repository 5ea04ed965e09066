/*
 * Describes one promotion flow entry with user and merchant ids, a type and remark, the related
 * relation id and title, and the amount as BigDecimal.
 */
package com.zennerix.localnews.merchant.entity;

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
public class MerchantPromotionFlowEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long userId;

    /**
     * type is a String rather than a numeric code, so comparisons must use equals.
     */
    private String type;

    private String relationTitle;

    private Long relationId;

    private Long merchantId;

    private Long id;

    private BigDecimal amount;

    private String remark;

}
