package com.zennerix.localnews.enums;

/**
 * 用户暖值触发规则
 *
 *
 */
public enum WarmRuleEnum {
    /**
     * 默认
     */
    DEFAULT,
    /**
     * 注册
     */
    REGISTER,
    /**
     * 完善个人资料
     */
    FINISH_ONESELF_DATA,
    /**
     * 新人发帖
     */
    NEW_PEOPLE_POST,
    /**
     * 登录
     */
    LOGIN,
    /**
     * 签到
     */
    SIGN,
    /**
     * 连续签到
     */
    CONTINUITY_SIGN,
    /**
     * 帖子审核成功
     */
    POST_AUDIT_PASS,
    /**
     * 帖子升推荐
     */
    POST_UP_RECOMMEND,
    /**
     * 发评论
     */
    COMMENT,
    /**
     * 评论上热门
     */
    COMMENT_UP_HOT,
    /**
     * 评论从热门下来
     */
    CANCEL_COMMENT_HOT,
    /**
     * 购买商品
     */
    BUY_GOODS,
    /**
     * 完成商家认证
     */
    FINISH_MERCHANT_AUTH,
    /**
     * 运营删除帖子
     */
    OPERATE_DEL_POST,
    /**
     * 用户个人删帖
     */
    ONESELF_DEL_POST,
    /**
     * 帖子降推荐
     */
    POST_DOWN_RECOMMEND,
    /**
     * 用户个人删除评论
     */
    ONESELF_DEL_COMMENT,
    /**
     * 运营删除评论
     */
    OPERATE_DEL_COMMENT,
    /**
     * 用户退款
     */
    REFUND_GOODS,
    /**
     * 注销
     */
    DEL_ACCOUNT,
}
