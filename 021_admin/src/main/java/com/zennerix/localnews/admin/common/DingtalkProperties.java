package com.zennerix.localnews.admin.common;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * @description: 钉钉消息配置信息
 **/
@ConfigurationProperties(prefix="message.dingtalk")
@Component("adminDingtalkProperties")
@Data
public class DingtalkProperties {
	
	/**
	 * 验证码预警钉钉地址
	 */
	private String verifyCodeWebhook;

}
