/*
 * Alipay settings bound from payment.ali.pay, with defaults for format, charset, sign type,
 * product code and notify path; PaymentConfiguration reads them to build both Alipay clients.
 */
package com.zennerix.localnews.payment.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 支付宝资料
 */
@ConfigurationProperties("payment.ali.pay")
@Data
public class AlipayProperties {

    /**
     * 支付宝网关
     */
    private String gateWayUrl;

    private String appId;

    /**
     * 应用私钥
     */
    private String rsaPrivateKey;

    /**
     * 支付宝公钥（公钥模式）
     */
    private String alipayPublicKey;

    private String format = "json";

    private String charset = "UTF-8";

    private String signtype = "RSA2";

    /**
     * 证书模式（转账需要）：应用公钥证书、支付宝公钥证书、支付宝根证书路径
     */
    private String appCertPath;

    /**
     * All three certificate paths must be non-blank, or PaymentConfiguration falls back to the
     * public-key client.
     */
    private String alipayCertPath;

    private String alipayRootCertPath;

    /**
     * 销售产品码
     */
    private String productCode = "QUICK_WAP_WAY";

    /**
     * 支付超时时间
     */
    private String timeoutExpress;

    /**
     * 支付结果通知地址（相对服务端地址）
     */
    private String notifyPath = "/api/notify/alipay";
}
