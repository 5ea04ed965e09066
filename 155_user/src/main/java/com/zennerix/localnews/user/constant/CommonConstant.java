package com.zennerix.localnews.user.constant;

/**
 * @Description: 常用常量
 */
public class CommonConstant {
    /**
     * 首次打开用户
     */
    public static final String FIRST_OPEN_TYPE="1";
    
    /**
     * 更新用户类型 token
     */
    public static final Byte TOKEN_UPDATE=1;
    /**
     * 更新用户类型  最近登陆
     */
    public static final Byte LAST_LOGIN_UPDATE=2;
}
