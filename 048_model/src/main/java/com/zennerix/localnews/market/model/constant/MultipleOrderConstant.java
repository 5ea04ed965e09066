package com.zennerix.localnews.market.model.constant;

/**
 * Description:是否有多次子订单
 */
public class MultipleOrderConstant {

    // 否
    public static final byte NOT = 0;
    // 是
    public static final byte YES = 1;
}
