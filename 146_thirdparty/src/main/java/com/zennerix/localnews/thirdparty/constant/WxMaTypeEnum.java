/*
 * Declares no constants, so values() is empty and no lookup can match.
 */
package com.zennerix.localnews.thirdparty.constant;

/**
 * 小程序类型, 每种类型对应一个 WxMinaAppStrategyService 实现
 */
public enum WxMaTypeEnum {
    ;
}
