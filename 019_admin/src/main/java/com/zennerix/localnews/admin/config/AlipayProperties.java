/*
 * Holds Alipay settings that Spring Boot binds from properties under payment.ali.pay, with Lombok
 * generating the accessors; callback signature checking stays off unless configured.
 */
package com.zennerix.localnews.admin.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 支付宝配置
 */
@Data
@ConfigurationProperties(value = "payment.ali.pay")
public class AlipayProperties {
    private String appId;
    //支付宝的网关
    private String gateWayUrl;
    /**
     * Addresses Alipay calls back asynchronously and returns the browser to after payment.
     */
    private String notifyUrl;
    private String returnUrl;
    //商户私钥
    private String rsaPrivateKey;
    //支付宝的公钥
    private String alipayPublicKey;
    //签名方式
    private String signtype;
    //编码格式
    private String charset;
    //请求数据格式
    private String format;

    private String productCode;

    private String timeoutExpress;

    //是否通过公钥校验回调参数:true-校验，false-不校验
    private boolean enableCallbackValid = false;


}
