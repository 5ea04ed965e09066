/*
 * Binds user.warm.rule settings into a Spring bean holding two raw strings for warm-value add and
 * deduct rules; neither is parsed here.
 */
package com.zennerix.localnews.user.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Neither string has a default, so each stays null when its property is absent.
 */
@Component
@ConfigurationProperties("user.warm.rule")
@Data
public class WarmValueRuleProperties {

    /**
     * 1:浏览；2:点赞；3:评论；4 ：截图；5：转发；6：分享好友；7：加入组；8：添加好友；9:注册；10 连续登录
     */
    private String addRuleDetail;

    /**
     * 1:浏览；2:点赞；3:评论；4 ：截图；5：转发；6：分享好友；7：加入组；8：添加好友；9:注册；10 连续登录
     */
    private String decRuleDetail;

}
