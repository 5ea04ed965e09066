package com.zennerix.localnews.thirdparty.constant;

/**
 * Plain constants with no codes attached, so only the name and ordinal identify them.
 */
public enum WechatMpTypeEnum {
    /**
     * 域名
     */
    DOMAIN,
    /**
     * 活动
     */
    ACTIVITY,
    /**
     * jsapi
     */
    JS_API,
    /**
     * 推广
     */
    PROMOTION,
    /**
     * 全量推送消息
     */
    PUSHMSG,
    /**
     * 单人通知
     */
    NOTIFY;
}
