package com.zennerix.localnews.mq.common.constant;

/**
 * 消息的行为
 */
public enum MessageBehaviorEnum {

	/**
	 * 跳转页面
	 */
	JUMP,

	/**
	 * 非页面跳转，只是更新客户端状态
	 */
	UN_JUMP

}
