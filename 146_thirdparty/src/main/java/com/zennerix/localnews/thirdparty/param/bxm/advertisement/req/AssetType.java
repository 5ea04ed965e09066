/*
 * Integer codes for native-ad asset kinds, covering text, price, images and video. They are plain
 * int constants that go into the Integer[] types field of AdReq.
 */
package com.zennerix.localnews.thirdparty.param.bxm.advertisement.req;

/**
 * 资源类型标识
 */

public class AssetType {


    public static final int UNKONW = 0;
    public static final int TITLE_TEXT = 1;
    public static final int CONTENT_TEXT = 2;
    public static final int BUTTON_TEXT = 3;
    /**
     * Button plus content text combined; the AdReq types doc recommends this value for native ads.
     */
    public static final int BUTTON_CONTENT_TEXT = 4;
    public static final int PRICE = 5;
    public static final int ICON_IMG = 6;

    public static final int LARGE_IMAGE = 7;
    public static final int BUTTON_IMAGE = 8;
    public static final int DESCRIPTION = 8;
    public static final int RATING = 10;
    public static final int VIDEO = 11;
    public static final int REWARDED_VIDEO = 12;
}
