/*
 * Lombok data holder for an admin role: numeric id, role code and display name.
 */
package com.zennerix.localnews.admin.vo.security;

import lombok.Data;

@Data
public class AdminRole {
    private Integer id;
    private String roleCode;
    private String roleName;
}
