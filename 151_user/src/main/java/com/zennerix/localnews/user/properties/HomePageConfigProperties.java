/*
 * Binds user.homepage settings, so default-personal-profile fills defaultPersonalProfile through
 * relaxed binding. An unset value leaves it null.
 */
package com.zennerix.localnews.user.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties("user.homepage")
public class HomePageConfigProperties {
    private String defaultPersonalProfile;
}
