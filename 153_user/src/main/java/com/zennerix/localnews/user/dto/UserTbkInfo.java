/*
 * Holds one user's affiliate ids, two inviter chains (direct and top, for general and for content
 * invites), VIP and novice flags, blacklist marker and talent level, as plain data with no
 * behavior.
 */
package com.zennerix.localnews.user.dto;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString; every field is a wrapper type, so any
 * may be null when unset.
 */
@Data
public class UserTbkInfo {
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
     * 邀请人直属
     */
    private Long superiorUserId;
    /**
     * 邀请人顶级
     */
    private Long topUserId;
    /**
     * 内容邀请人直属
     */
    private Long contentSuperiorUserId;
    /**
     * 内容邀请人顶级
     */
    private Long contentTopUserId;
    /**
     * 是否是vip
     */
    private Boolean isVip;
    /**
     * 是否是新人 true:是
     */
    private Boolean isNovice;
    /**
     * 黑名单用户标记 存储黑名单规则id：大于0，否则为无规则，正常用户
     */
    private Long judgeMarker;
    /**
     * 达人等级id
     */
    private Integer talentLevel;
}
