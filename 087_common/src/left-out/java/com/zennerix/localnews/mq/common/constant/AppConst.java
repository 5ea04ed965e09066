/*
 * Constant codes for the SMS channel and SMS template types. The SMS_TPL codes 1, 2, 3 and 6 are
 * the values that SmsTemplateEnum.getTemplateByType maps to specific templates. Codes 7, 8 and 9
 * fall through to its default template.
 */
package com.zennerix.localnews.mq.common.constant;

public class AppConst {
    /**
     * SHIYUAN and CHUANGLAN are primitive bytes, but STATUS_UNUSED is a boxed Byte. STATUS_UNUSED
     * shares the value 10 with SHIYUAN, so the number alone does not show which meaning is
     * intended.
     */
    public static class Sms {
        /**
         * 拾元
         */
        public static final byte SHIYUAN = 10;
        /**
         * 创蓝
         */
        public static final byte CHUANGLAN = 20;
        /**
         * 未使用
         */
        public static final Byte STATUS_UNUSED = 10;

    }

    /**
     * 短信模板类型
     */
    public static class SMS_TPL {
        /**
         * 验证码类型：登录
         */
        public static final byte VCODE_TYPE_LOGIN = 1;
        /**
         * 验证码类型：绑定手机
         */
        public static final byte VCODE_TYPE_BIND_PHONE = 2;
        /**
         * 验证码类型：注册
         */
        public static final byte VCODE_TYPE_REGISTER = 3;
        /**
         * 验证码类型：重置密码
         */
        public static final byte VCODE_TYPE_RETRIEVE_PWD = 6;
        /**
         * 商家入驻短信验证码
         */
        public static final byte MERCHANT_CODE = 7;
        /**
         * 解绑换绑支付宝账号验证码（新）
         */
        public static final byte ALIPAY_ACCOUNT_BIND = 8;
        /**
         * 商家提现审核通过/不通过提醒
         */
        public static final byte MERCHANT_WITHDRAW = 9;
    }
}
