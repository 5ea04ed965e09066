/*
 * Binds settings under the common.config prefix into a Spring bean with an explicit name, with
 * Lombok generating the accessors.
 */
package com.zennerix.localnews.user.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component("userBizConfigProperties")
@ConfigurationProperties("common.config")
@Data
public class BizConfigProperties {
    private String apiSignKey;
    /**
     * This default stays when no value is bound.
     */
    private String channelPath = "/register.html?inviteUserId=";

    private String locationCode;
    private String locationName;

}
