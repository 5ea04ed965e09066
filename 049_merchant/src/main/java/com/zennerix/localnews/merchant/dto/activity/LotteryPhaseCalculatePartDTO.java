/*
 * One participant's calculation factor: the full join-time text and the shortened form used in the
 * draw calculation.
 */
package com.zennerix.localnews.merchant.dto.activity;

import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class LotteryPhaseCalculatePartDTO {

    @ApiModelProperty("参与时间完整的表达式")
    private String joinTime;

    /**
     * Stored as a String, so any numeric use needs parsing first.
     */
    @ApiModelProperty("参与时间处理后的值（用于计算的部分），eg:201007120")
    private String partJoinTime;

}
