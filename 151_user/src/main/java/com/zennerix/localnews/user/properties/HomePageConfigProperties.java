package com.zennerix.localnews.user.properties;

import lombok.Data;

@Data
@org.springframework.stereotype.Component
@org.springframework.boot.context.properties.ConfigurationProperties("user.homepage")
public class HomePageConfigProperties {
    private String defaultPersonalProfile;
}
