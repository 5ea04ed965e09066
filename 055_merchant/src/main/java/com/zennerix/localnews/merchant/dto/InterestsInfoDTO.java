/*
 * Serializable interests entry for a merchant: industry id and name, interestsType and type, a
 * related id, the deduction, payment and amount values as BigDecimal, and creation and end times.
 * Lombok supplies the accessors, the builder and both constructors.
 */
package com.zennerix.localnews.merchant.dto;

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
public class InterestsInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String industryName;

    private BigDecimal deductionMoney;

    private Integer interestsType;

    private Long industryId;

    private Integer type;

    private Long relationId;

    private BigDecimal payMoney;

    private Long merchantId;

    private Date endTime;

    private Date createTime;

    private BigDecimal amount;

}
