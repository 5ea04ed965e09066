/*
 * Keeps per-member counters for a merchant: share, order, click, view and guest amounts as Long.
 * It also holds the member's user id, relation code, nickname and head image.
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
public class MerchantMemberCounterEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long shareAmount;

    private Long orderAmount;

    private Long clickAmount;

    private Long viewAmount;

    private Long userId;

    /**
     * relation is a Byte wrapper and stays null when unset.
     */
    private Byte relation;

    private String nickName;

    private Long merchantId;

    private Long id;

    private String headImg;

    private Long guestAmount;

    private Date createTime;

}
