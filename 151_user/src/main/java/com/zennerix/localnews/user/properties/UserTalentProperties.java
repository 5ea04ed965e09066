/*
 * Binds user.talent.config settings into a Spring bean holding two integer limits, one for talent
 * users and one for group avatar fetching.
 */
package com.zennerix.localnews.user.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * When a property is absent, its field keeps its default of 20 or 5.
 */
@Component
@ConfigurationProperties("user.talent.config")
@Data
public class UserTalentProperties {

    /**
     * 达人配置
     */
    private Integer bigTalentTargetCount = 20;

    /**
     * 获取组头像的数量
     */
    private Integer myGroupHeadImgCount = 5;

}
