/*
 * VIP activation channels, codes 1 to 4 with Chinese labels; no lookup from code back to constant
 * exists, so callers compare getCode with equals.
 */
package com.zennerix.localnews.user.enums;

/**
 * How a VIP card was activated.
 */
public enum ActivationVipEnum {

    ACTIVATION_CODE(1, "激活码激活"),
    PAY(2, "支付开通"),
    MANUAL(3, "运营手动开通"),
    SIGN_GIFT(4, "签到奖励开通");

    private final Integer code;
    private final String desc;

    ActivationVipEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
