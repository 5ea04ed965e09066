/*
 * Numbers the merchant wallet entry types from 0 to 10, covering income, fees, withdrawals and
 * their outcomes, commissions, refunds and subsidies, each with a display text.
 */
package com.zennerix.localnews.merchant.common.enums;

/**
 * @description: 商家钱包收入类型
 */
public enum MerchantBossAccountCashTypeEnum {

    /**
     * 收入
     */
    CASH_PAYMENT(0,"收入"),

    /**
     * 手续费
     */
    CASH_INCOME_CHARGE(1,"手续费"),

    /**
     * 提现
     */
    CASH_WITHDRAW_SUCCESS(2,"提现"),

    /**
     * 提现失败
     */
    CASH_WITHDRAW_FALSE(3,"提现失败"),

    /**
     * 分销佣金
     */
    CASH_DIVIDE(4,"分销佣金"),

    /**
     * 提现中
     */
    CASH_WITHDRAW_ING(5,"提现中"),

    /**
     * 商品退款
     */
    CASH_DRAWBACK(6,"商品退款"),

    /**
     * 手续费退还
     */
    CASH_OUT_CHARGE(7,"手续费退还"),

    /**
     * 分销佣金退还
     */
    CASH_WITHDRAW_SUCCESS_CHARGE(8,"分销佣金退还"),

    /**
     * 平台补贴
     */
    PLATFORM_SUBSIDY(9, "平台补贴"),

    /**
     * 现金红包手续费
     */
    REWARD_CASH_INCOME_CHARGE(10,"现金红包手续费"),
    ;

    /**
     * No method maps a stored code back to a constant; that takes a scan of values().
     */
    MerchantBossAccountCashTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    private int code;

    private String desc;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
