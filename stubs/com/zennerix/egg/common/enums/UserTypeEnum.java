// Stand-in for the maker's common user type enum (users' type code; 106 like filters skip virtual users, the grain
// payment pre-check gives test users a mock amount).
package com.zennerix.egg.common.enums;

public enum UserTypeEnum {
    NORMAL((byte) 1),
    VIRTUAL((byte) 2),
    TEST((byte) 3);

    private final Byte code;

    UserTypeEnum(Byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }
}
