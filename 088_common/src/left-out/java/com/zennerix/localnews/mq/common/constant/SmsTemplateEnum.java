/*
 * Lists SMS text templates, each with a count of {} placeholders and a kind, either verification
 * code or plain notice. getTemplateByType turns a verification-code use code from AppConst.SMS_TPL
 * into its template. Callers then fill the placeholder in the content and may check isVCodeType.
 */
package com.zennerix.localnews.mq.common.constant;

/**
 * 短信内容模版
 */
public enum SmsTemplateEnum {

    LOGIN("您本次登录的验证码为{}，有效期为10分钟，请勿泄露给他人！", 1, SmsTemplateTypeEnum.V_CODE),
    REGISTER("尊敬的用户，您的注册验证码为{}", 1, SmsTemplateTypeEnum.V_CODE),
    BINDING_PHONE("您正在绑定手机号码，验证码为{}，有效期为10分钟，请勿泄露给他人！", 1, SmsTemplateTypeEnum.V_CODE),

    RESET_PWD("尊敬的用户，您正在进行重置密码，验证码是{}，请勿泄露！", 1, SmsTemplateTypeEnum.V_CODE),

    AWAKE("您已经很久没来本地万事通领金币兑换零钱了呢,赶快打开APP继续赚零花钱吧!点击：{}", 1, SmsTemplateTypeEnum.NORMAL),
    NORMAL_V_CODE("您的验证码:{}，请不要告诉他人。", 1, SmsTemplateTypeEnum.V_CODE);

    /**
     * 短信内容
     */
    private String content;
    /**
     * 短信内容占位符数量
     */
    private int paramsNum;

    /**
     * 模版类型
     */
    private SmsTemplateTypeEnum type;

    SmsTemplateEnum(String content, int paramsNum, SmsTemplateTypeEnum type) {
        this.content = content;
        this.paramsNum = paramsNum;
        this.type = type;
    }

    /**
     * A null type throws NullPointerException when it is unboxed for the switch. Codes with no
     * case, such as 4 or 5, return null; for example, 6 yields RESET_PWD. AWAKE has no code and is
     * never returned here.
     */
    public static SmsTemplateEnum getTemplateByType(Byte type) {
        SmsTemplateEnum templateEnum = null;
        switch (type) {
            case AppConst.SMS_TPL.VCODE_TYPE_LOGIN:
                templateEnum = LOGIN;
                break;
            case AppConst.SMS_TPL.VCODE_TYPE_BIND_PHONE:
                templateEnum = BINDING_PHONE;
                break;
            case AppConst.SMS_TPL.VCODE_TYPE_REGISTER:
                templateEnum = REGISTER;
                break;
            case AppConst.SMS_TPL.VCODE_TYPE_RETRIEVE_PWD:
                templateEnum = RESET_PWD;
                break;
            case AppConst.SMS_TPL.MERCHANT_CODE:
                templateEnum = NORMAL_V_CODE;
                break;
            default:
                break;
        }
        return templateEnum;
    }

    public String getContent() {
        return content;
    }

    public int getParamsNum() {
        return paramsNum;
    }

    /**
     * True for every constant except AWAKE.
     */
    public boolean isVCodeType() {
        return type == SmsTemplateTypeEnum.V_CODE;
    }

}
