/*
 * Serializable ranking row with a name and head image, visit, share, order and clue counts, and a
 * sort value; no ordering logic lives here, so sort is whatever the filler sets.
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
public class MerchantCounterRankDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer visitNum;

    private Integer shareNum;

    private Integer orderNum;

    private String name;

    private String headImg;

    private Integer clueNum;

    private Integer sort;

}
