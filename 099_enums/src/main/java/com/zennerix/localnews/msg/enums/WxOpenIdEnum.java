/*
 * Gives the one open-id constant its byte code 5, which getType returns.
 */
package com.zennerix.localnews.msg.enums;

public enum WxOpenIdEnum {
    OFFICIAL_ACCOUNT_OPENID((byte) 5);

    private Byte type;

    private WxOpenIdEnum(Byte type) {
        this.type = type;
    }

    public Byte getType() {
        return type;
    }
}
