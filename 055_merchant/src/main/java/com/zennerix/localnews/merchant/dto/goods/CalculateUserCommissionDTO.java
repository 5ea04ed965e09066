package com.zennerix.localnews.merchant.dto.goods;

import lombok.Builder;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 计算用户佣金
 */
@Data
@Builder
public class CalculateUserCommissionDTO {
    /**
     * 商品佣金类型
     */
    private Integer commissionType;
    /**
     * 商品销售金额
     */
    private BigDecimal price;
    /**
     * 佣金比例
     */
    private Integer commissionRate;
    /**
     * 佣金固定金额
     */
    private BigDecimal commissionCount;
    /**
     * 用户推手等级
     */
    private Integer talentLevel;
    /**
     * 是否是阶梯
     */
    private Boolean groupCommission;
}
