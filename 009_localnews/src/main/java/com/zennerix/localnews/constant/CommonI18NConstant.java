/*
 * Holds dotted string keys, with common prefixes for general request outcomes and auth prefixes
 * for account restrictions.
 */
package com.zennerix.localnews.constant;

/**
 * 公共国际化常量
 *
 **/
public class CommonI18NConstant {

    /**
     * The private constructor blocks instantiation, so the class only serves as a holder of static
     * constants.
     */
    private CommonI18NConstant() {
    }

    /**
     * Callers use these field names, so changing a value changes the key every caller passes on.
     */
    public static final String NONE = "common.none";
    public static final String BAD_REQUEST = "common.bad.request";
    public static final String PARAM_ERROR = "common.param.error";
    public static final String SERVER_ERROR = "common.server.error";
    public static final String UNAUTHORIZED = "common.unauthorized";
    public static final String UNLOGIN = "common.unlogin";

    //封禁手机号
    public static final String BANNED_PHASE = "auth.banned.phase";

    //禁止发布信息
    public static final String FORBID_COMMENT = "auth.forbid.comment";
    public static final String FORBID_POST = "auth.forbid.post";
    public static final String FORBID_NOTE = "auth.forbid.note";

}
