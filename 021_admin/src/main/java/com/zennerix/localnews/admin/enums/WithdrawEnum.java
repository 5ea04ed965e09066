/*
 * Maps withdrawal states, stored as Byte codes 1 to 5, to descriptions and resolves a code back to
 * its constant.
 */
package com.zennerix.localnews.admin.enums;

public enum WithdrawEnum {
    AUDIT((byte) 1, "待审核"),
    DURING_PAYMENT((byte) 2, "支付中"),
    SUCCESS_PAYMENT((byte) 3, "支付成功"),
    FAIL_PAYMENT((byte) 4, "支付失败"),
    DELAY_AUDIT((byte) 5, "延迟审核");

    private Byte state;

    private String desc;

    WithdrawEnum(Byte state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    public static WithdrawEnum getWithdrawEnumByState(Byte state) {
        for (WithdrawEnum withdrawEnum : WithdrawEnum.values()) {
            // Byte.equals compares values, so a Byte of 3 resolves to SUCCESS_PAYMENT; a null
            // argument matches nothing.
            if (withdrawEnum.getState().equals(state)) {
                return withdrawEnum;
            }
        }
        // Callers get null for any code outside 1 to 5.
        return null;
    }

    public Byte getState() {
        return state;
    }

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
