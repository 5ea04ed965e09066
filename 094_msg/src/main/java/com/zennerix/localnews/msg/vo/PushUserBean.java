package com.zennerix.localnews.msg.vo;

/**
 * A push user row (only passed through by its mapper).
 */
public class PushUserBean {
}
