package com.zennerix.localnews.mq.common.constant;

public enum PlatformTypeEnum {

    /**
     * Push platforms are identified by constant name.
     */
    GETUI,
    HUAWEI,
    MIUI,
    UMENG,
    VIVO,
    OPPO

    ;
}
