// Stand-in for the maker's framework enum PlatformEnum: client platform codes (same codes as the project's own PlatformEnum).
package com.zennerix.newidea.component.enums;

public enum PlatformEnum {
    ANDROID(1),
    IOS(2),
    WEB(3),
    APPLET(5);

    private final int code;

    PlatformEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
