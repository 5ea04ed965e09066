/*
 * Binds the redPacket tooltip text from thirdparty.config.tooltip; it stays null when the property
 * is unset.
 */
package com.zennerix.localnews.thirdparty.config;

import lombok.Getter;
import lombok.Setter;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("thirdparty.config.tooltip")
@Getter
@Setter
public class TooltipProperties {
    private String redPacket;
}
