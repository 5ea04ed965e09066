/*
 * Each key ends in a colon so an appended position type forms its own segment, e.g. ADVERT plus 3
 * gives "advert:3".
 */
package com.zennerix.localnews.common.constant;

/**
 * 按地区黑白名单过滤后缓存的数据的缓存前缀
 */
public enum AreaWhiteBlackKeyEnum {

    /** 广告位广告 (后接广告位类型) */
    ADVERT("advert:"),

    /** 按id查询的广告位广告 (后接广告位类型) */
    ADVERT_IDS("advertIds:"),
    ;

    private final String key;

    AreaWhiteBlackKeyEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
