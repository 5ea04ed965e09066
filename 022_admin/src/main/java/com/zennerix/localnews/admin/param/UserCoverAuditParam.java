/*
 * Audit decision on one user's cover: record id, owner, status and reason.
 */
package com.zennerix.localnews.admin.param;

import lombok.Data;

/**
 * 用户封面审核参数
 */
@Data
public class UserCoverAuditParam {

    private Long id;
    private Long userId;
    private Byte status;
    private String reason;
}
