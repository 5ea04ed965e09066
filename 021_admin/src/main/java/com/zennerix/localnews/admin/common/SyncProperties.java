/*
 * Holds the sync.* settings in the bean adminSyncProperties. These are a count, a temp directory,
 * three video API endpoints with a key, and a type flag.
 */
package com.zennerix.localnews.admin.common;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@ConfigurationProperties(prefix = "sync")
@Component("adminSyncProperties")
public class SyncProperties {
	/**
	 * A primitive int, so it binds as 0 when missing, while the String and Byte fields stay null.
	 */
	private int tagPickCount;
	
	private String tempDir;
	
	private String douyinApi;
	
	private String miaopaiApi;
	
	private String meipaiApi;
	
	private String videoApiKey;
	
	private Byte swtichType;

}
