/*
 * Audit states of withdrawal records, each pairing a byte code from 1 to 5 with a Chinese display
 * label.
 */
package com.zennerix.localnews.payment.constant;

/**
 * 提现记录审核状态
 */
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
     * 支付成功
     */
    SUCCESS_PAYMENT((byte) 3, "支付成功"),

    /**
     * 支付失败
     */
    FAIL_PAYMENT((byte) 4, "支付失败"),

    /**
     * 延迟审核
     */
    DELAY_AUDIT((byte) 5, "延迟审核");

    /**
     * Held as boxed Byte, so comparing it with a stored code should use equals on matching types.
     */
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
     * Enum constants are single shared instances, so a change made through these setters is seen
     * by every caller of that constant.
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
