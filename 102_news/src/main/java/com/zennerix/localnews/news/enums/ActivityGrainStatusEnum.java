/*
 * Lists the states of a red-packet activity, each with an int code: waiting, active and finished,
 * then the payment and approval outcomes.
 */
package com.zennerix.localnews.news.enums;

import java.util.Objects;

/**
 * @Description: 红包活动活动状态
 */
public enum ActivityGrainStatusEnum {

    /**
     * 待开始
     */
    WAIT(0),
    /**
     * 进行中
     */
    ACTIVE(1),
    /**
     * 已结束
     */
    FINISH(2),

    /**
     * 付款成功
     */
    PAYMENT_SUCCESS(3),
    /**
     * 付款失败
     */
    PAYMENT_FAILED(4),

    /**
     * 即时审批拒绝
     */
    APPROVE_REJECTED(5),

    /**
     * 即时审批拒绝（但是不退款）
     */
    APPROVE_REJECTED_WITHOUT_REFUND(6);

    private int code;

    ActivityGrainStatusEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Compares by value through Objects.equals, so a null argument returns false and any Integer
     * with the same number matches; the codes 0 to 6 are unique, so equalsCode(3) is true only for
     * PAYMENT_SUCCESS.
     */
    public boolean equalsCode(Integer code) {
        return Objects.equals(code, this.code);
    }
}
