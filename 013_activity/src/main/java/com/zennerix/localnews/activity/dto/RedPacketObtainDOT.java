/*
 * Groups a claim's numbers: the remaining and actual BigDecimal amounts, a count, a status code,
 * and an old and a new version.
 */
package com.zennerix.localnews.activity.dto;

import lombok.Data;
import lombok.ToString;

import java.math.BigDecimal;

@Data
@ToString
public class RedPacketObtainDOT {

    private Long id;

    private BigDecimal surplusAmount;

    private BigDecimal actualAmount;

    private Integer actualNum;

    private Integer obtainStatus;

    private Integer oldVersion;

    private Integer newVersion;

}
