/*
 * Binds settings under the "user.warm" prefix into a Spring bean with Lombok-generated accessors;
 * only the level URL has a default.
 */
package com.zennerix.localnews.user.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties("user.warm")
public class UserWarmLevelProperties {
    private String addRuleDetail;
    private String decRuleDetail;
    /**
     * The braced placeholders stay unfilled in this class.
     */
    private String levelJumpUrl = "tk/level.html#/index?userId={userId}&areaCode={areaCode}&areaName={areaName}";
}
