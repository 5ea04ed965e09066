/*
 * Holds one invite-history record that links two users by id, with display data, a related item
 * and timestamps; Lombok @Data supplies accessors.
 */
package com.zennerix.localnews.merchant.dto;

import lombok.Data;

import java.util.Date;

@Data
public class UserInviteHistoryBean {
    private Long id;
    private Long userId;
    private Long inviteUserId;
    private String inviteUserNickname;
    private String inviteHeadImg;
    private String type;
    private Long relationId;
    private String relationTitle;
    /**
     * A boxed Byte, so it stays null when never set.
     */
    private Byte activeVip;
    /**
     * Lombok getters return the stored Date object itself, so mutating it changes this bean.
     */
    private Date createTime;
    private Date modifyTime;
    /**
     * 邀请人的上级用户id
     */
    private Long inviteSuperUserId;
    /**
     * 邀请人的创建者用户id
     */
    private Long inviteCreatedUserId;
    /**
     * 被邀请人的创建者用户id
     */
    private Long createdUserId ;
    /**
     * 被邀请人的邀请数
     */
    private Integer inviteNum;
}
