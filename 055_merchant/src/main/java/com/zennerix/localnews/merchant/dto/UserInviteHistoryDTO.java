/*
 * Mutable record of one invitation between a parent and a child user. Only @Data is applied, so
 * instances are made with the no-args constructor and filled through setters. It has no builder
 * and does not implement Serializable.
 */
package com.zennerix.localnews.merchant.dto;

import java.util.Date;

import lombok.Data;

@Data
public class UserInviteHistoryDTO {
    private Long id;
    private Long userId;//邀请人ID（父级ID）
    private Long inviteUserId;//被邀请人(子级ID)
    private String inviteUserNickname;//用户昵称
    private String inviteHeadImg;//用户头像
    private String type;//用户身份
    private Long relationId;//签约关系ID
    private String relationTitle;//签约公众号标题
    /**
     * Byte rather than boolean, so the flag may be null when unset.
     */
    private Byte activeVip;//是否是活跃VIP
    private Date createTime;
    private Date modifyTime;
    private Long inviteSuperUserId;//邀请上级Id
    private Long inviteCreatedUserId;//邀请子级角色创建者ID
    private Long createdUserId;
    private Integer inviteNum;//邀请新用户的数量
    /**
     * Byte wrapper, so an unset state stays null and is distinct from 0.
     */
    private Byte state;//邀请状态
    private Date bindTime;


}
