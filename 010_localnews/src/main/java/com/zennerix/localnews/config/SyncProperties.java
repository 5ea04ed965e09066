/*
 * Binds configuration under the "sync" prefix to these fields, with Lombok's @Data generating
 * getters and setters.
 */
package com.zennerix.localnews.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@ConfigurationProperties(prefix = "sync")
@Component
@Data
public class SyncProperties {
	private int tagPickCount;
    private String tempDir;
    private String douyinApi;
    private String miaopaiApi;
    private String meipaiApi;
    private String videoApiKey;
    private Byte swtichType;
    /**
     * Stays false unless it is configured.
     */
    private Boolean enableSegment=false;
}
