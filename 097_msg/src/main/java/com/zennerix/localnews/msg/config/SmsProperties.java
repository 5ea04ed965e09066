/*
 * Holds SMS settings bound from the message.config prefix. These are the URL, account and password
 * for two providers, an on/off switch, per-day limits per IP and per phone, the provider choice
 * (default shiyuan) and a switch to bypass code checks (default off).
 */
package com.zennerix.localnews.msg.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Lombok generates the getters and setters that property binding and the SMS services use.
 */
@Data
@Component
@ConfigurationProperties("message.config")
public class SmsProperties {

    /**
     * 短信的url地址
     */
    private String shiyuanUrl;
    /**
     * 短信的账号配置
     */
    private String shiyuanAccount;
    /**
     * 短信的密码配置
     */
    private String shiyuanPwd;


    /**
     * 短信的url地址
     */
    private String chuanglanUrl;
    /**
     * 短信的账号配置
     */
    private String chuanglanAccount;
    /**
     * 短信的密码配置
     */
    private String chuanglanPwd;

    /**
     * 短信开关
     */
    private Boolean enableSms;

    /**
     * 单个ip每日获取短信最大次数
     */
    private Integer ipLimitPerDay;
    /**
     * 单个手机每天获取短信最大次数
     */
    private Integer phoneLimitPerDay;


    /**
     * 使用哪个运营商
     */
    private String operator = "shiyuan";

    /**
     * 跳过短信验证码验证总开关(默认关闭，开启后，不管短信验证码是否正确都会返回true)
     */
    private Boolean skipVerifySmsCodeSwitch = false;
}
