/*
 * Translates the transfer status string from a WeChat payout query into a local withdraw state
 * byte by way of WithdrawEnum.
 */
package com.zennerix.localnews.payment.constant;

/**
 * 微信企业付款查询返回的转账状态与本地提现状态的对应关系
 */
public enum WxWithdrawEnum {

    SUCCESS("SUCCESS", WithdrawEnum.SUCCESS_PAYMENT),

    FAILED("FAILED", WithdrawEnum.FAIL_PAYMENT),

    PROCESSING("PROCESSING", WithdrawEnum.DURING_PAYMENT);

    private final String status;

    private final WithdrawEnum withdrawEnum;

    WxWithdrawEnum(String status, WithdrawEnum withdrawEnum) {
        this.status = status;
        this.withdrawEnum = withdrawEnum;
    }

    public String getStatus() {
        return status;
    }

    public Byte getState() {
        // Delegates to the mapped WithdrawEnum, so the byte value is defined there and not in this
        // enum.
        return withdrawEnum.getState();
    }

    /**
     * 未知的微信转账状态视为处理中
     */
    public static WxWithdrawEnum getWxWithdrawEnumByStatus(String status) {
        for (WxWithdrawEnum value : values()) {
            if (value.status.equals(status)) {
                return value;
            }
        }
        // A null status also lands here, because equals is called on each constant's own string.
        return PROCESSING;
    }
}
