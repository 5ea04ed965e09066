/*
 * Plain int codes for creative file formats, covering still images and the video formats FLV and
 * MP4.
 */
package com.zennerix.localnews.thirdparty.param.bxm.advertisement.req;

public class ImageType {
    /**
     * 未知
     */
    public static final int UNKONW = 0;
    /**
     * PNG
     */
    public static final int PNG = 1;
    /**
     * JPEG
     */
    public static final int JPEG = 2;
    /**
     * GIF
     */
    public static final int GIF = 3;
    /**
     * FLV
     */
    public static final int FLV = 4;
    /**
     * MP4
     */
    public static final int MP4 = 5;
}
