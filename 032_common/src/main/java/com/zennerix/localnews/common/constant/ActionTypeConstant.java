/*
 * Boxed Byte codes for sharing to a WeChat friend (1) or to Moments (2).
 */
package com.zennerix.localnews.common.constant;

public class ActionTypeConstant {

    public static final Byte SHARE_WECHAT = 1;//分享给微信好友
    public static final Byte SHARE_WECHAT_MOMENTS = 2;//分享给微信朋友圈

}
