/*
 * Carries a single integer auth code; Lombok supplies accessors, equals and hashCode.
 */
package com.zennerix.localnews.user.vo.auth;

import lombok.Data;

@Data
public class UserRoleAuthBean {
    private Integer authCode;
}
