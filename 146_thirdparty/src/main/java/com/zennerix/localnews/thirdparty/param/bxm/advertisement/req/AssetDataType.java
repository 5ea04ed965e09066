/*
 * Integer codes for native-ad asset data kinds, kept as int constants so they fit numeric request
 * fields directly.
 */
package com.zennerix.localnews.thirdparty.param.bxm.advertisement.req;

/**
 * 资源数据类型标识
 */

public class AssetDataType {


    /**
     * Zero stands for an unknown data kind.
     */
    public static final int UNKNOW = 0;
    public static final int RATING = 1;
    public static final int LIKES = 2;
    public static final int DOWNLOADS = 3;
    public static final int PRICE = 4;
    public static final int SALEPRICE = 5;

    public static final int Phone = 6;
    public static final int ADDRESS = 6;
}
