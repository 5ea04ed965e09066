/*
 * Holds a string-to-string map that Spring Boot binds from properties under the manage.security
 * prefix.
 */
package com.zennerix.localnews.admin.common;

import java.util.HashMap;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix="manage.security")
public class AuthorizationProperties{
	/**
	 * Starts empty, so the getter returns an empty map, not null, when nothing is configured.
	 */
	private HashMap<String, String>  roleUrl = new HashMap<String, String>();

	public HashMap<String,String> getRoleUrl() {
		return roleUrl;
	}

	public void setRoleUrl(HashMap<String, String> roleUrl) {
		this.roleUrl = roleUrl;
	}
}
