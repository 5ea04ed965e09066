/*
 * Withdrawal states stored as Byte codes 1 to 5, each with a Chinese label, covering pending
 * audit, paying, paid, failed and delayed audit.
 */
package com.zennerix.localnews.user.enums;

public enum WithdrawEnum {
    /**
     * 待审核
     */
    AUDIT((byte) 1, "待审核"),

    /**
     * 支付中
     */
    DURING_PAYMENT((byte) 2, "支付中"),

    /**
     * 付款成功
     */
    SUCCESS_PAYMENT((byte) 3, "支付成功"),

    /**
     * 付款失败
     */
    FAIL_PAYMENT((byte) 4, "支付失败"),

    /**
     * 提现延迟审核
     */
    DELAY_AUDIT((byte) 5, "延迟审核");

    private Byte state;

    private String desc;

    WithdrawEnum(Byte state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    public Byte getState() {
        return state;
    }

    /**
     * Changes the code on the shared constant for every caller.
     */
    public void setState(Byte state) {
        this.state = state;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
