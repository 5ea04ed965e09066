package com.zennerix.localnews.market.model.constant;

/**
 * 收益类型常量
 */
public class ProfitTypeConstant {
    /** 商品购买的收益 */
    public static final String PURCHASE = "PURCHASE";

    /** 上级收益 */
    public static final String PARENT = "PARENT";

    /** 上上级收益 */
    public static final String GRANDPARENT = "GRANDPARENT";

    /** 内容共享上级收益 */
    public static final String CONTENT_PARENT = "CONTENT_PARENT";

    /** 内容共享上上级收益 */
    public static final String CONTENT_GRANDPARENT = "CONTENT_GRANDPARENT";

    /** 分享返利 */
    public static final String SHARE = "SHARE";
}
