/*
 * Mutable state handed to invite processors while an invite is activated: the invite record, the
 * invited user's profile, request parameters, validity, and related user ids. Lombok @Data
 * generates accessors except for the hand-written ones below.
 */
package com.zennerix.localnews.user.invite;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.vo.InviteRecord;
import lombok.Data;

/**
 * 激活任务执行器上下文对象
 */
@Data
public class InviteProcessorContext {

    /**
     * 邀请记录
     */
    private InviteRecord record;

    /**
     * 被邀请用户
     */
    private UserInfoDTO invitedUser;

    /**
     * 基础入参
     */
    private BasicParam basicParam;

    /**
     * 是否为有效邀请
     */
    private boolean effective;

    /**
     * 邀请来源的上级用户Id
     */
    private Long inviteSuperUserId;

    /**
     * 邀请用户创建时间
     */
    private Long inviteCreatedUserId;

    /**
     * 被邀请用户创建时间
     */
    private Long createdUserId;

    /**
     * 邀请用户Id
     */
    private Long inviteUserId;


    private String inviteUserName;

    /**
     * 被邀请用户使用设备
     */
    private String invitedEquipment;

    /**
     * 关联Id
     */
    private Long relationId;

    /**
     * 登陆IP
     */
    private String loginIp;

    /**
     * An explicitly set relationId wins; otherwise the invited user's relationId is used, and null
     * is returned when neither is present.
     */
    public Long getRelationId() {
        if(null!= relationId){
            return relationId;
        }
        if(null!=invitedUser){
            return invitedUser.getRelationId();
        }
        return null;
    }

    /**
     * Both id getters read from record, so record must be set before either is called.
     */
    public Long getInvitedUserId(){
        return record.getInvitedUserId();
    }

    public Long getUserId(){
        return record.getUserId();
    }
}
