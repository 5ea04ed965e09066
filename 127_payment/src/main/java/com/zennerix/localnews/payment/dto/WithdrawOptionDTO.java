package com.zennerix.localnews.payment.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 提现选项配置（payment.withdraw.withdraw-options）
 */
@Data
public class WithdrawOptionDTO {

    /**
     * 提现选项ID
     */
    private Long withdrawId;

    /**
     * 提现金额（元）
     */
    private BigDecimal amount;

    /**
     * 展示位置（从0开始）
     */
    private Integer index;

    /**
     * 同一位置的优先级，小的优先
     */
    private Integer priority;

    /**
     * 提现策略名称 {@link com.zennerix.localnews.payment.WithdrwaStrategyEnum}
     */
    private String stargy;
}
