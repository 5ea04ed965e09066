package com.zennerix.localnews.user.dto;

import lombok.Data;

/**
 * 淘宝客所需用户信息bean
 */
@Data
public class UserTbkInfoBean {
    /**
     * 用户ID
     */
    private Long id;
    /**
     * 用户昵称
     */
    private String nickname;
    /**
     * 淘宝客专属id
     */
    private String tbkSpecialId;
    /**
     * 淘宝客关联id
     */
    private String tbkRelationId;
    /**
     * 邀请人id
     */
    private Long inviteUserId;
    /**
     * 黑名单用户标记 存储黑名单规则id：大于0，否则为无规则，正常用户
     */
    private Long judgeMarker;
    /**
     * 达人等级id
     */
    private Integer talentLevel;
}
