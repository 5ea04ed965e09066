package com.zennerix.localnews.msg.vo;

/**
 * User information answered by the user service (only passed through).
 */
public class UserInfoBean {
}
