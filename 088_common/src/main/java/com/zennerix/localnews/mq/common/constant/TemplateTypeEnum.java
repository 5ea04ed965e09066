/*
 * Lists two template types, NOTIFCTION and TRANSMISSION, carrying no data.
 */
package com.zennerix.localnews.mq.common.constant;

public enum TemplateTypeEnum {

	NOTIFCTION,

	TRANSMISSION

}
