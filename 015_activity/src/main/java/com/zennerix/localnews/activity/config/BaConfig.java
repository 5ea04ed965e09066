/*
 * Binds page paths under the activity.config.ba property prefix; each field's literal is the
 * default when no property overrides it, and Lombok's generated setters let Spring bind them.
 */
package com.zennerix.localnews.activity.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties("activity.config.ba")
public class BaConfig {

    private String homeWindowUrl = "/ba/appHelpPopup";

    private String successAddress = "/ba/successHelp";
    /**
     * 跳转至用户发帖页面
     */
    private String jumpAddress = "/ba/wxHome";
    private String postAddress = "/ba/appHome";
    /**
     * 天空帖子埋坑分享成功，显示页面
     */
    private String blueSkySharePage = "/ba/successHelp";

}
