/*
 * Binds three separate string lists of template codes, names and images from offline.push.config,
 * exposed through explicit getters and setters.
 */
package com.zennerix.localnews.admin.common;

import com.google.common.collect.Lists;

import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("offline.push.config")
public class OfflinePushCodeProperties {
	
	/**
	 * Each list starts empty, so an unset property yields an empty list rather than null; the
	 * setters replace a whole list.
	 */
	private List<String> templateCode = Lists.newArrayList();
	private List<String> templateName = Lists.newArrayList();
	private List<String> templateImg = Lists.newArrayList();
	
	public List<String> getTemplateCode() {
		return templateCode;
	}
	public void setTemplateCode(List<String> templateCode) {
		this.templateCode = templateCode;
	}
	public List<String> getTemplateName() {
		return templateName;
	}
	public void setTemplateName(List<String> templateName) {
		this.templateName = templateName;
	}
	public List<String> getTemplateImg() {
		return templateImg;
	}
	public void setTemplateImg(List<String> templateImg) {
		this.templateImg = templateImg;
	}
}
