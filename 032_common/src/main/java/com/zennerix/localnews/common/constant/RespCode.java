/*
 * Holds shared result code constants; the private constructor keeps the class from being
 * instantiated.
 */
package com.zennerix.localnews.common.constant;

/**
 * 接口返回的结果编码，0为成功
 */
public class RespCode {

    public static final int BAD_REQUEST = 400;

    public static final int UNAUTHORIZED = 401;

    public static final int INTERNAL_SERVER_ERROR = 500;

    private RespCode() {
    }
}
