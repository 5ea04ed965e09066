/*
 * Holds one invitation record: the invited user, the inviter, further up-chain user ids, the
 * invite type, a related item, activation and state flags, an invite count and timestamps. Lombok
 * generates every accessor plus toString.
 */
package com.zennerix.localnews.user.vo;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.Date;

/**
 * Equality and hashCode cover every field, timestamps included, so changing any field after using
 * the bean as a hash set entry or map key makes it unfindable.
 */
@Setter
@Getter
@ToString
@EqualsAndHashCode
public class UserInviteHistoryBean {

    private Long id;
    /**
     * 被邀请人
     */
    private Long userId;
    /**
     * 邀请人
     */
    private Long inviteUserId;
    /**
     * 被邀请人昵称
     */
    private String inviteUserNickname;
    /**
     * 被邀请人头像
     */
    private String inviteHeadImg;
    /**
     * 邀请方式
     */
    private String type;
    /**
     * 关联 邀请会员则为会员id
     */
    private Long relationId;
    /**
     * 关联编号
     */
    private String relationTitle;
    /**
     * 是否已激活会员 0 未激活，1 激活
     */
    private Byte activeVip;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 修改时间
     */
    private Date modifyTime;
    /**
     * 被邀请人的邀请人
     */
    private Long inviteSuperUserId;
    /**
     * 被邀请人的邀请人邀请人
     */
    private Long inviteCreatedUserId;
    /**
     * 被邀请人的邀请人、被邀请人的邀请人邀请人
     */
    private Long createdUserId;
    /**
     * 邀请总人数，受被邀请人且激活上级影响
     */
    private Integer inviteNum;

    /**
     * 状态
     */
    private Byte state;

    /**
     * 毕业时间关联上级
     */
    private Date bindTime;
}
