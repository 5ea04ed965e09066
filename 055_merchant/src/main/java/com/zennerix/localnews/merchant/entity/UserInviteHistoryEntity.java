/*
 * Holds one invitation record as a mutable bean whose accessors, equals, hashCode and toString are
 * generated by Lombok.
 */
package com.zennerix.localnews.merchant.entity;

import java.util.Date;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class UserInviteHistoryEntity {
    private Long id;

    private Long userId;

    private Long inviteUserId;

    private String inviteUserNickname;

    private String inviteHeadImg;

    private String type;

    private Long relationId;

    private String relationTitle;

    /**
     * This and state are Byte wrappers that stay null until set, so unboxing them to byte without
     * a check can throw.
     */
    private Byte activeVip;

    private Date createTime;

    private Date modifyTime;

    private Long inviteSuperUserId;

    private Long inviteCreatedUserId;

    private Long createdUserId;

    private Integer inviteNum;

    private Byte state;

    private String activeType;
}
