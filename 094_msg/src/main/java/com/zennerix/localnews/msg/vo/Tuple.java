package com.zennerix.localnews.msg.vo;

/**
 * A key/value row of an aggregate query (only passed through by its mapper).
 */
public class Tuple {
}
