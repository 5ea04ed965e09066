/*
 * Kinds of SMS template; SmsTemplateEnum.isVCodeType tests for V_CODE.
 */
package com.zennerix.localnews.mq.common.constant;

public enum SmsTemplateTypeEnum {
    V_CODE,     //验证码
    NORMAL      //正常通知
}
