/*
 * Maps device-info field keys, such as "IMEI" or "curVer", to Chinese descriptions; getLevelEunm
 * finds a description by its key.
 */
package com.zennerix.localnews.common.constant;

/**
 * 设备信息字段与说明对应enum
*/
public enum EquipmentEnum {

    ANDROID_IMEI("IMEI","android：表示唯一值，不同手机返回不同（ D EVICE_ID/MAC 等 ），本文档中主要用于表示设备唯一码。重置系统不会重置，需要申请权限后获取"),
    ANDROID_ID("androidId","android：安卓系统初始化时创建一次，重置系统会被重置"),
    ANDROID_UUID("androidUuid","android：每次即生成的uuid"),
    IOS_IDFA("idfa","ios：中的 广告追踪ID ， 用户可进行重置或阻止追踪 （返回 16 个 0 ）"),
    IOS_DEVICE_ID("iosId","ios：本文档中特指 iOS 设备号，由 App 创建后上传，可保证同一设备同一 App 重复安装仍保持一致"),
    ENABLE_NOTIFICATION("enableNotification","是否开启消息通知 否:false"),
    PHONE_MODEL("phoneModel","手机型号"),
    OPERATING_SYSTEM("operatingSystem","操作系统版本"),
    CLIENT_VERSION("curVer","客户端版本");

    /**
     * 类型
     */
    private  String type;

    /**
     * 描述
     */
    private  String desc;


    EquipmentEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Scans values() in declaration order and returns the desc of the first constant whose type
     * equals the argument exactly, so the match is case-sensitive. A null or unknown key, such as
     * "imei", returns null.
     */
    public static String getLevelEunm(String type) {
        for (EquipmentEnum levelEnum : values()) {
            if (levelEnum.getType().equals(type)) {
                return levelEnum.getDesc();
            }
        }
        return null;
    }

    public String getType() {
        return type;
    }

    /**
     * Enum constants are single shared instances, so this changes the type for every user of the
     * constant and changes which key getLevelEunm matches from then on.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
