/*
 * Builds the payment platform clients as Spring beans. There are three WxPayService instances that
 * share one construction path but take separate APP, mini-program and payout merchant settings
 * from WxPayProperties, and two AlipayClient instances built from AlipayProperties. Each WeChat
 * bean gets its own new WxPayConfig, so the three never share state. The public-key Alipay client
 * is primary, and the certificate client uses it when certificates are missing. The class also
 * enables binding of the four property classes so they can be injected.
 */
package com.zennerix.localnews.payment.config;

import com.alipay.api.AlipayApiException;
import com.alipay.api.AlipayClient;
import com.alipay.api.CertAlipayRequest;
import com.github.binarywang.wxpay.config.WxPayConfig;
import com.github.binarywang.wxpay.service.WxPayService;
import com.zennerix.localnews.stub.pay.AlipayStandIn;
import com.zennerix.localnews.stub.pay.WxPayStandIn;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

/**
 * 支付平台客户端：微信支付（APP、小程序、企业付款三套商户资料）与支付宝（公钥模式、证书模式）。
 * 两个支付平台都由本机的替身应答（stubs: com.zennerix.localnews.stub.pay），订单只有测试自己调用才会变为已支付
 */
@Configuration
@EnableConfigurationProperties({WxPayProperties.class, PayProperties.class, AlipayProperties.class, WithdrawProperties.class})
public class PaymentConfiguration {

    private static final Logger log = LoggerFactory.getLogger(PaymentConfiguration.class);

    /**
     * 微信支付接口地址，空则用SDK默认地址
     */
    @Value("${payment.weixin.pay.pay-base-url:}")
    private String wxPayBaseUrl;

    /**
     * APP支付
     */
    @Bean
    @Primary
    public WxPayService wxPayService(WxPayProperties properties) {
        // This APP bean is marked primary, so an unqualified WxPayService injection gets it; the
        // other two must be requested by bean name, appletWxPayService or withdrawWxPayService.
        return buildWxPayService(properties.getAppId(), properties.getMchId(), properties.getMchKey(),
                properties.getKeyPath(), properties.getTradeType(), properties.getUseSandbox());
    }

    /**
     * 小程序支付
     */
    @Bean
    public WxPayService appletWxPayService(WxPayProperties properties) {
        return buildWxPayService(properties.getAppletAppId(), properties.getAppletMchId(), properties.getAppletMchKey(),
                properties.getAppletKeyPath(), properties.getAppletTradeType(), properties.getAppletUseSandbox());
    }

    /**
     * 企业付款（提现）
     */
    @Bean
    public WxPayService withdrawWxPayService(WxPayProperties properties) {
        return buildWxPayService(properties.getWithdrawAppId(), properties.getWithdrawMchId(), properties.getWithdrawMchKey(),
                properties.getWithdrawKeyPath(), properties.getWithdrawTradeType(), properties.getWithdrawUseSandbox());
    }

    private WxPayService buildWxPayService(String appId, String mchId, String mchKey, String keyPath,
                                           String tradeType, Boolean useSandbox) {
        WxPayConfig config = new WxPayConfig();
        // Blank settings become null rather than empty strings, so an unset value reads as absent
        // in the config.
        config.setAppId(StringUtils.trimToNull(appId));
        // the SDK keys its configs by merchant id, so an unset one is kept as ""
        config.setMchId(StringUtils.trimToEmpty(mchId));
        config.setMchKey(StringUtils.trimToNull(mchKey));
        config.setKeyPath(StringUtils.trimToNull(keyPath));
        config.setTradeType(StringUtils.trimToNull(tradeType));
        // A null useSandbox, as from a missing property, counts as false.
        config.setUseSandboxEnv(Boolean.TRUE.equals(useSandbox));
        if (StringUtils.isNotBlank(wxPayBaseUrl)) {
            config.setPayBaseUrl(wxPayBaseUrl);
        }
        // The config is attached after construction, and every call creates a new WxPayStandIn.
        WxPayService wxPayService = new WxPayStandIn();
        wxPayService.setConfig(config);
        return wxPayService;
    }

    /**
     * 支付宝公钥模式客户端（下单、查询、退款）
     */
    @Bean
    @Primary
    public AlipayClient alipayClient(AlipayProperties properties) {
        // Arguments go in the order gateway, app id, private key, format, charset, Alipay public
        // key, sign type; swapping two of these strings still compiles, so the order must be kept
        // by hand.
        return new AlipayStandIn(properties.getGateWayUrl(), properties.getAppId(), properties.getRsaPrivateKey(),
                properties.getFormat(), properties.getCharset(), properties.getAlipayPublicKey(), properties.getSigntype());
    }

    /**
     * 支付宝证书模式客户端（转账）；未配置证书时退回公钥模式，转账调用由支付宝SDK报错
     */
    @Bean
    public AlipayClient alipayCertClient(AlipayProperties properties) throws AlipayApiException {
        // One blank path among the three is enough to trigger the fallback.
        if (StringUtils.isAnyBlank(properties.getAppCertPath(), properties.getAlipayCertPath(), properties.getAlipayRootCertPath())) {
            log.warn("未配置支付宝证书，支付宝转账将无法完成");
            // Because this is a full @Configuration class, this call goes through the container
            // and returns the existing alipayClient bean, not a second instance.
            return alipayClient(properties);
        }
        CertAlipayRequest certRequest = new CertAlipayRequest();
        certRequest.setServerUrl(properties.getGateWayUrl());
        certRequest.setAppId(properties.getAppId());
        certRequest.setPrivateKey(properties.getRsaPrivateKey());
        certRequest.setFormat(properties.getFormat());
        certRequest.setCharset(properties.getCharset());
        certRequest.setSignType(properties.getSigntype());
        certRequest.setCertPath(properties.getAppCertPath());
        certRequest.setAlipayPublicCertPath(properties.getAlipayCertPath());
        certRequest.setRootCertPath(properties.getAlipayRootCertPath());
        return new AlipayStandIn(certRequest);
    }
}
