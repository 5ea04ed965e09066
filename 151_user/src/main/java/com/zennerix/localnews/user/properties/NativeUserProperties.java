package com.zennerix.localnews.user.properties;

import java.util.List;

import lombok.Data;

@Data
@org.springframework.stereotype.Component
@org.springframework.boot.context.properties.ConfigurationProperties("user.native")
public class NativeUserProperties {
    private String defaultPersonalProfile;
    private List<String> defaultPersonalProfiles;
}
