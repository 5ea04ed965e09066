/*
 * Mutable holder passed to an InviteTypeProcessor's obtainTitle. Lombok @Data generates the
 * accessors, and the explicit relation id getter replaces the generated one, returning the field
 * as is, null included.
 */
package com.zennerix.localnews.merchant.service.invite;

import com.zennerix.localnews.common.vo.BasicParam;

import lombok.Data;

/**
 * @Description: 处理器上下文
 */
@Data
public class InviteProcessorContext {
    /**
     * 基本参数
     */
    private BasicParam basicParam;
    /**
     * 是否满足条件
     */
    private boolean effective;

    private Long inviteSuperUserId;

    private Long inviteCreatedUserId;

    private Long createdUserId;

    private Long inviteUserId;

    private String inviteUserName;

    private String invitedEquipment;

    private Long relationId;

    public Long getRelationId() {
        if (null != relationId) {
            return relationId;
        }
        return null;
    }
}
