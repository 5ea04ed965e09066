package com.zennerix.localnews.mq.common.constant;

/**
 * Constant names are the identity here; if names() or ordinals are stored, adding in the middle or
 * renaming breaks old data.
 */
public enum MessageTypeEnum {
    /**
     * 互动消息
     */
	INTERACTION,
	/**
	 * 系统消息
	 */
    SYSTEM,
    /**
     * 分享消息
     */
    SHARE,
    /**
     * 评论消息
     */
    COMMENT,
    /**
     * 点赞消息
     */
    LIKE,
    /**
     * 邀请消息
     */
    INVITE,
    /**
     * 余额消息
     */
    BALANCE,
    /**
     * 新闻消息
     */
    NEWS,
    /**
     * 任务消息
     */
    TASK,
    /**
     * 欢迎关注
     */
    ADD_FUNS,
    /**
     * 获赞和评论
     */
    LIKE_AND_COMMENT,
    /**
     * 成为商家福利
     */
    MERCHANT_WELFARE,
    /**
     * @我
     */
    AT_ME


}
