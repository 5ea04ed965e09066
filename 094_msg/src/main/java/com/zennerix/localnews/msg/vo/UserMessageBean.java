package com.zennerix.localnews.msg.vo;

/**
 * A user's message (only passed through by its mapper and service interface).
 */
public class UserMessageBean {
}
