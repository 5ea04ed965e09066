package com.zennerix.localnews.user.enums;

/**
 * 暖值规则枚举
 */
public enum WarmRuleEnum {
    /**
     * These rules carry no explicit code, so only the constant name or position identifies a
     * value. Renaming or inserting a constant changes that identity.
     */
    DEFAULT,// 默认

    REGISTER,// 注册

    FINISH_ONESELF_DATA,// 完善个人资料

    NEW_PEOPLE_POST,// 新人发帖

    LOGIN,// 登陆

    SIGN,// 签到

    CONTINUITY_SIGN,// 连续签到

    POST_AUDIT_PASS,// 帖子审核发布

    POST_UP_RECOMMEND,// 帖子升首页推荐

    COMMENT,// 评论

    COMMENT_UP_HOT,// 评论上热门

    BUY_GOODS,// 购买商品

    FINISH_MERCHANT_AUTH,// 完成商家认证

    OPERATE_DEL_POST,// 运营删帖子

    ONESELF_DEL_POST,// 自身删帖子

    POST_DOWN_RECOMMEND,// 帖子从首页下架

    ONESELF_DEL_COMMENT,// 自身删评论

    OPERATE_DEL_COMMENT,// 运营删评论

    REFUND_GOODS,// 退款商品

    DEL_ACCOUNT,// 注销账号
}
