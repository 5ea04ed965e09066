package com.zennerix.localnews.user.enums;

/**
 * 暖值权益枚举
 */
public enum WarmValueEquityEnum {

    /**
     * No explicit codes, so the name or ordinal is the only identity. Reordering or renaming
     * changes it.
     */
    BROKE_REWARD,//爆料奖赏

    MEDAL_WEAR,//勋章佩戴

    IMG_COMMENT,//图片评论

    AT_OTHER_PEOPLE,//@好友

    USER_COVER,//个性头像框

    LEVEL_SHOW,//等级展示

    DAZZLING_ID,//炫丽ID

    FLOW_WEIGHTING,

    OPEN_APP_PUBLICITY,

    CUSTOM_GIFT,//定制小礼物

    CUSTOM_MEDAL,//定制勋章
}
