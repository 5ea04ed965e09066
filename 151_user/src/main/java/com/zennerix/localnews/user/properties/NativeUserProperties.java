/*
 * Binds user.native settings: a single default profile string plus a list, which can be bound from
 * indexed or comma-separated values. Unset fields stay null.
 */
package com.zennerix.localnews.user.properties;

import java.util.List;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties("user.native")
public class NativeUserProperties {
    private String defaultPersonalProfile;
    private List<String> defaultPersonalProfiles;
}
