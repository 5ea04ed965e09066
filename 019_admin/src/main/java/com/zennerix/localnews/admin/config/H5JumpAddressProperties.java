/*
 * Holds H5 page path templates as a Spring bean, each with a %s user id slot plus {areaCode} and
 * {areaName} placeholders.
 */
package com.zennerix.localnews.admin.config;

import lombok.Data;
import org.springframework.stereotype.Component;

@Component("adminH5JumpAddressProperties")
@Data
public class H5JumpAddressProperties {

	/**
	 * String.format fills only %s and leaves the braced names for separate replacement.
	 */
	private String myGroupUrl = "tk/group.html#/myGroup?userId=%s&areaCode={areaCode}&areaName={areaName}";
	private String developmentGroupUrl = "tk/group.html#/developmentGroup?userId=%s&areaCode={areaCode}&areaName={areaName}";
	private String myMedalUrl = "tk/medal.html#/index?userId=%s&areaCode={areaCode}&areaName={areaName}";
	
}
