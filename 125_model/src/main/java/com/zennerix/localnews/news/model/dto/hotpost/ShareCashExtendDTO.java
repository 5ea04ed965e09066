package com.zennerix.localnews.news.model.dto.hotpost;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * 分享得现金的帖子额外扩展字段
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@Builder
@Data
@ApiModel(description = "分享得现金的帖子额外扩展字段")
public class ShareCashExtendDTO {
    /**
     * 帖子预计奖励的金额上限
     */
    @ApiModelProperty("帖子预计奖励的金额上限")
    private BigDecimal amount;

    /**
     * 帖子已发放的奖励金额
     */
    @ApiModelProperty("帖子已发放的奖励金额")
    private BigDecimal usedAmount;

}
