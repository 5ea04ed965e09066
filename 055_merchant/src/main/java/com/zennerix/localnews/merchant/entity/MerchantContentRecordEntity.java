/*
 * Holds one content record for a merchant. It covers the related item by type, id and title, the
 * belonger with name and head image, the operator, and view, share and click counters.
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
public class MerchantContentRecordEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String relationType;

    private Long relationId;

    private Long merchantId;

    private Long belonger;

    /**
     * The counters are Long wrappers, so an unset counter is null rather than 0, and adding to it
     * needs a null check first.
     */
    private Long viewAmount;

    private Long shareAmount;

    private String relationTitle;

    private Long operator;

    private Long id;

    private Date createTime;

    private Long clickAmount;

    private String belongerName;

    private String belongerHeadImg;

}
