/*
 * Binds one switch value from "activity.config.draw"; being a Byte, it stays null when absent, and
 * an out-of-range value fails binding.
 */
package com.zennerix.localnews.activity.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("activity.config.draw")
public class ActivityDrawProperties {
    private Byte switchType;

    public Byte getSwitchType() {
        return switchType;
    }

    public void setSwitchType(Byte switchType) {
        this.switchType = switchType;
    }
}
