package com.zennerix.localnews.msg.vo;

/**
 * A message-to-user relation row (only passed through by its mapper).
 */
public class MessageUser {
}
