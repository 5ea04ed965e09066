package com.zennerix.localnews.payment;

/**
 * 提现策略，名称与提现选项配置中的 stargy 对应
 */
public enum WithdrwaStrategyEnum {

    /**
     * 一般提现（提交审核）
     */
    NORMAL,

    /**
     * 快速提现（直接打款）
     */
    FLASH
}
