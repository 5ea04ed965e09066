/*
 * SMS texts the program can send, each stored with its placeholder count and whether it is a
 * verification-code template. getTemplateByType maps a numeric type code to one of the
 * verification templates, and the getters and isVCodeType expose the stored values. Fields are
 * private and are set only by the constructor.
 */
package com.zennerix.localnews.mq.common.constant;

/**
 * Each {} is one placeholder, and paramsNum must match the template's count of them.
 */
public enum SmsTemplateEnum {
    /**
     * 登录验证
     */
    LOGIN("您本次登录的验证码为{}，有效期为10分钟，请勿泄露给他人！", 1, SmsTemplateTypeEnum.V_CODE),
    /**
     * 注册验证
     */
    REGISTER("尊敬的用户，您的注册验证码为{}", 1, SmsTemplateTypeEnum.V_CODE),
    /**
     * 绑定手机
     */
    BINDING_PHONE("您正在绑定手机号码，验证码为{}，有效期为10分钟，请勿泄露给他人！", 1, SmsTemplateTypeEnum.V_CODE),
    /**
     * 重置密码
     */
    RESET_PWD("尊敬的用户，您正在进行重置密码，验证码是{}，请勿泄露！", 1, SmsTemplateTypeEnum.V_CODE),
    /**
     * AWAKE, BUY_GOODS, REFUND_SUCCESS and REFUND_FAIL are never returned by getTemplateByType, so
     * callers must name these constants directly.
     */
    AWAKE("您已经很久没来邻里帮领金币兑换零钱了呢,赶快打开APP继续赚零花钱吧!点击：{}", 1, SmsTemplateTypeEnum.NORMAL),
    /**
     * BUY_GOODS has two {} placeholders and paramsNum is 2.
     */
    BUY_GOODS("核销码{}，您已成功购买商品{}，戳 https://shop.example/r/order{s25} 查看详情", 2, SmsTemplateTypeEnum.NORMAL),
    REFUND_SUCCESS("您申请的{}元退款商家已同意，将在7个工作日内退款到支付账号，戳 https://shop.example/r/order{s25} 查看详情", 1, SmsTemplateTypeEnum.NORMAL),
    REFUND_FAIL("商家拒绝您申请的{}元退款，您可再次提交退款或联系邻里帮客服处理，戳 https://shop.example/r/order{s25} 查看我的订单", 1, SmsTemplateTypeEnum.NORMAL),
    /**
     * 普通验证码
     */
    NORMAL_V_CODE("您的验证码:{}，请不要告诉他人。", 1, SmsTemplateTypeEnum.V_CODE);

    /**
     * 短信模版内容
     */
    private String content;
    /**
     * 模版参数数量
     */
    private int paramsNum;
    /**
     * 短信模版类型
     */
    private SmsTemplateTypeEnum type;

    SmsTemplateEnum(String content, int paramsNum, SmsTemplateTypeEnum type) {
        this.content = content;
        this.paramsNum = paramsNum;
        this.type = type;
    }

    /**
     * 获取短信模版信息
     *
     * @param type
     * @return
     */
    public static SmsTemplateEnum getTemplateByType(Byte type) {
        SmsTemplateEnum templateEnum = null;
        // Switching on a Byte unboxes it, so a null type throws NullPointerException before any
        // case is checked. Codes 1, 2, 3 and 6 equal the login, bind-phone, register and
        // reset-password codes in AppConst.SMS_TPL.
        switch (type) {
            case 1:
                //登录
                templateEnum = SmsTemplateEnum.LOGIN;
                break;
            case 2:
                //绑定手机
                templateEnum = SmsTemplateEnum.BINDING_PHONE;
                break;
            case 3:
                //注册
                templateEnum = SmsTemplateEnum.REGISTER;
                break;
            case 6:
                //重置密码
                templateEnum = SmsTemplateEnum.RESET_PWD;
                break;
            // Every other code lands here. For example, 7 (AppConst.SMS_TPL.MERCHANT_CODE) yields
            // NORMAL_V_CODE, so the method never returns null.
            default:
                templateEnum = SmsTemplateEnum.NORMAL_V_CODE;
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
     * True for LOGIN, REGISTER, BINDING_PHONE, RESET_PWD and NORMAL_V_CODE. False for AWAKE,
     * BUY_GOODS and both refund templates.
     */
    public boolean isVCodeType() {
        return type == SmsTemplateTypeEnum.V_CODE;
    }
}
