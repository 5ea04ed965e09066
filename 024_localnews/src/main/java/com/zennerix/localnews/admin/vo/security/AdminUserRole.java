/*
 * Lombok data holder linking an admin user id to a role id.
 */
package com.zennerix.localnews.admin.vo.security;

import lombok.Data;

@Data
public class AdminUserRole {
    private Integer roleId;

    private Long userId;
}
