/*
 * String constants for header names and the token scheme. The private constructor prevents
 * instantiation.
 */
package com.zennerix.localnews.admin.enums;

/**
 * Spring Security 需要用到的一些常量
 */
public class SecurityConstant {


    /**
     * spring security 需要的token头
     */
    public static final String RESPONSE_TOKEN_HEAD = "RenewToken";

    /**
     * The scheme word only, with no trailing space, so any code that splits a header value must
     * handle the separator itself.
     */
    public static final String TOKEN_HEAD = "Bearer";

    /**
     * Not final, so any code can reassign this header name at runtime.
     */
    public static String HEAD_KEY = "Authorization";

    private SecurityConstant() {

    }

}
