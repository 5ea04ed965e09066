/*
 * Binds the common.config properties to a bean under an explicit name; Lombok generates the
 * accessors.
 */
package com.zennerix.localnews.admin.common;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * @Description: 项目配置项
 */
@Data
@Component("adminBizConfigPropertiesV1")
@ConfigurationProperties("common.config")
public class BizConfigProperties {
    private String tempDir;
    private String appIconUrl;
    /**
     * Stays false unless the property is set.
     */
    private Boolean enablePostTagParse = false;
}
