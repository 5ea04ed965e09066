/*
 * Binds properties under the payment.weixin.pay prefix into three parallel WeChat Pay credential
 * sets (app, applet, withdrawal), plus shared notify paths and message texts; Lombok @Data
 * supplies the accessors Spring uses for binding.
 */
package com.zennerix.localnews.payment.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 微信支付资料
 */
@ConfigurationProperties("payment.weixin.pay")
@Data
public class WxPayProperties {
    /*app支付*/
    private String appId;
    /**
     * Unconfigured strings stay null; only the sandbox flags and notify paths have defaults.
     */
    private String mchId;
    private String mchKey;
    private String keyPath;
    private String tradeType;
    private Boolean useSandbox = Boolean.FALSE; //沙箱模式，默认为false

    /*小程序支付*/
    private String appletKeyPath;
    /**
     * Mirrors the app set field for field, with its own sandbox flag.
     */
    private String appletMchId;
    private String appletAppId;
    private String appletMchKey;
    private String appletTradeType;
    private Boolean appletUseSandbox = Boolean.FALSE; //沙箱模式，默认为false

    /*提现*/
    private String withdrawKeyPath;
    private String withdrawMchId; //提现需要的商户号
    private String withdrawAppId; //appid
    private String withdrawMchKey; //商户密钥
    private String withdrawTradeType; //支付类型
    private Boolean withdrawUseSandbox = Boolean.FALSE; //沙箱模式，默认为false

    /**
     * Relative paths are kept unless overridden in configuration.
     */
    private String notifyPath = "/api/notify/wechat"; //收款信息通知地址
    private String refundNotifyPath = "/api/notify/wx/refund"; //退款通知接口
    private String sceneInfo;
    private String body;
    private String desc;
    private String untFailMsg;
    private String otherFailMsg;
    /*其他APP提现*/
    private String withdrawMpAppId;
}
