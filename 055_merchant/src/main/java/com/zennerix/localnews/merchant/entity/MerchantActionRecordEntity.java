/*
 * Records one action on a merchant. It holds the actor, belonger and operator, the business object
 * by bizId, bizType and bizTitle, and a traceId, plus nickname and head image copies for both
 * actor and belonger.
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
public class MerchantActionRecordEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantId;

    private Long belonger;

    private String actor;

    private String traceId;

    /**
     * actionType is a Byte wrapper, so a missing type is null and never confused with code 0.
     */
    private Byte actionType;

    private Long bizId;

    private Long id;

    private String actorNickName;

    private String actorHeadImg;

    private Long operator;

    private String bizType;

    private String bizTitle;

    private String belongerNickName;

    private String belongerHeadImg;

}
