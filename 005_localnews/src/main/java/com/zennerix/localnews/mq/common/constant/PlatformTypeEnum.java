package com.zennerix.localnews.mq.common.constant;

public enum PlatformTypeEnum {

    /**
     * Push platforms are identified by constant name; code is the push type stored with user
     * tokens and push counters, label is the name shown in push statistics.
     */
    GETUI((byte) 1, "个推", true),
    HUAWEI((byte) 2, "华为", true),
    MIUI((byte) 3, "小米", true),
    UMENG((byte) 4, "友盟", true),
    VIVO((byte) 5, "VIVO", true),
    OPPO((byte) 6, "OPPO", true)

    ;

    private final Byte code;

    private final String label;

    private final boolean app;

    PlatformTypeEnum(Byte code, String label, boolean app) {
        this.code = code;
        this.label = label;
        this.app = app;
    }

    public Byte getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public boolean isApp() {
        return app;
    }

    /** The platform with this code, or null. */
    public static PlatformTypeEnum getByCode(Number code) {
        if (code == null) {
            return null;
        }
        for (PlatformTypeEnum value : values()) {
            if (value.code.intValue() == code.intValue()) {
                return value;
            }
        }
        return null;
    }
}
