/*
 * Passes warmth-value change requests to UserWarmService. Any exception is logged with the
 * fastjson-serialized parameter and swallowed, so callers never see a failure.
 */
package com.zennerix.localnews.integration;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.facade.UserWarmService;
import com.zennerix.localnews.user.param.UserWarmActionParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserWarmIntegrationService {

	private static final Logger log = LoggerFactory.getLogger(UserWarmIntegrationService.class);

	@Autowired
	private UserWarmService userWarmService;

	public void updateWarm(UserWarmActionParam param) {
		try {
			userWarmService.updateWarm(param);
		}catch (Exception e) {
			log.error("内部接口请求温暖值改动接口出错param：{}", JSONObject.toJSONString(param),e);
		}
	}
}
