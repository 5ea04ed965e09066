package com.zennerix.localnews.admin.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * wxPay配置
 *
 */
@ConfigurationProperties("payment.weixin.pay")
@Data
public class WxPayProperties {
    /**
     * appId
     */
    private String appId;
    /**
     * appId
     */
    private String appletAppId;

    /**
     * 商户号
     */
    private String mchId;
    /**
     * 商户号
     */
    private String appletMchId;

    /**
     * 商户Key
     */
    private String mchKey;
    /**
     * 商户Key
     */
    private String appletMchKey;

    /**
     * 密钥保存路径
     */
    private String keyPath;
    /**
     * 密钥保存路径
     */
    private String appletKeyPath;

    /**
     * 支付回调路径
     */
    private String notifyUrl;
    /**
     * 场景信息
     */
    private String sceneInfo;
    /**
     * 商品或支付单简要描述
     */
    private String body;
    /**
     * 类型
     */
    private String tradeType;
    /**
     * 类型
     */
    private String appletTradeType;
    /**
     * 沙箱
     */
    private Boolean useSandbox = Boolean.FALSE;

    /**
     * 小程序沙箱
     */
    private Boolean appletUseSandbox = Boolean.FALSE;

    /**
     * 描述
     */
    private String desc;
    /**
     * 轮询时，如果出现UNT，返回的失败信息
     */
    private String untFailMsg;
    /**
     * 轮询时，如果主订单出现不明确的错误码，返回的失败信息
     */
    private String otherFailMsg;

}
