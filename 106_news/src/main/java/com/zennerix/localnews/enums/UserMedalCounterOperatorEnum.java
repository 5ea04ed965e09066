/*
 * Maps the two ways a medal counter can change to codes: SUB is 0 and ADD is 1.
 */
package com.zennerix.localnews.enums;

/**
 * 勋章计数的增减方式（UserMedalCounterParam.numOperatorType：0减少，1增加）
 */
public enum UserMedalCounterOperatorEnum {
    SUB(0),
    ADD(1);

    private final Integer code;

    UserMedalCounterOperatorEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
