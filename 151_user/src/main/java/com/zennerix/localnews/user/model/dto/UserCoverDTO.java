/*
 * Holds a user id alongside two cover strings, audited and unaudited.
 */
package com.zennerix.localnews.user.model.dto;

import lombok.Data;

@Data
public class UserCoverDTO {

    private Long userId;

    private String auditCover;

    private String noAuditCover;
}
