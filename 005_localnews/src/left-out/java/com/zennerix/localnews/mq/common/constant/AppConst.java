/*
 * Groups SMS byte constants: provider codes in Sms, and verification-code types in SMS_TPL with
 * values 1, 2, 3, 6 and 7, leaving 4 and 5 unassigned here.
 */
package com.zennerix.localnews.mq.common.constant;

/**
 * 常量配置
 */
public class AppConst {
    //短信服务
    public static class Sms{
        /**
         * 时元
         */
        public static final byte SHIYUAN = 10;
        /**
         * 创蓝
         */
        public static final byte CHUANGLAN = 20;

        /**
         * Boxed copy of the SHIYUAN provider code, so it equals 10.
         */
        public static final Byte STATUS_UNUSED = SHIYUAN;
    }
    /**
     * 短信模板
     */
    public static class SMS_TPL{
        /**
         * 短信验证码类型 1-登录
         */
        public static final byte VCODE_TYPE_LOGIN = 1;

        /**
         * 短信验证码类型 2-绑定手机
         */
        public static final byte VCODE_TYPE_BIND_PHONE = 2;

        /**
         * 短信验证码类型 3-注册
         */
        public static final byte VCODE_TYPE_REGISTER = 3;

        /**
         * 短信验证码类型 6-找回密码
         */
        public static final byte VCODE_TYPE_RETRIEVE_PWD = 6;

        /**
         * 商户验证码 7-商户进件
         */
        public static final byte MERCHANT_CODE = 7;

    }

}
