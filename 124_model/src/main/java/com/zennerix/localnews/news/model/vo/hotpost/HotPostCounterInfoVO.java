/*
 * Share-earnings summary for hot posts: total and today's award as BigDecimal so the money stays
 * exact, and today's read count.
 */
package com.zennerix.localnews.news.model.vo.hotpost;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 热文分享收益统计
 */
@Data
@ApiModel(description = "热文分享收益统计")
public class HotPostCounterInfoVO {

    @ApiModelProperty("累计收益")
    private BigDecimal totalAward;

    @ApiModelProperty("今日收益")
    private BigDecimal todayAward;

    @ApiModelProperty("今日阅读数")
    private Integer todayReadCount;
}
