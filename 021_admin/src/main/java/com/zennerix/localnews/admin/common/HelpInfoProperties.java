/*
 * Binds the help.info.default-team-img property into this component through the plain setter, and
 * callers read it back with the getter.
 */
package com.zennerix.localnews.admin.common;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 *  帮助中心相关配置文件
 */
@Component("adminHelpInfoProperties")
@ConfigurationProperties(prefix = "help.info")
public class HelpInfoProperties {

    /**
     * 帮助中心默认团队图片地址
     */
    private String defaultTeamImg;

    /**
     * Returns null when the property is not configured, since the field has no default.
     */
    public String getDefaultTeamImg() {
        return defaultTeamImg;
    }

    public void setDefaultTeamImg(String defaultTeamImg) {
        this.defaultTeamImg = defaultTeamImg;
    }
}
