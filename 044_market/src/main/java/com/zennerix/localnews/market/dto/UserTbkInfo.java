package com.zennerix.localnews.market.dto;

import lombok.Data;

/**
 * @Desc 用户信息实体
 */
@Data
public class UserTbkInfo {

    private Long id;

    //渠道专号
    private String tbkSpecialId;
    //阿里妈妈效果链接ID
    private String tbkRelationId;

    //直属上级和顶级邀请人
    private Long superiorUserId;
    private Long topUserId;
    //内容专辑上级和顶级邀请人
    private Long contentSuperiorUserId;   // 上级内容邀请人ID
    private Long contentTopUserId;        // 顶级内容邀请人ID

    /**
     * Boolean wrappers can be null, so unboxing in a condition throws when the flag was never set.
     */
    private Boolean isVip;               // 是否是VIP
    private Boolean isNovice;            // 是否是新手
}
