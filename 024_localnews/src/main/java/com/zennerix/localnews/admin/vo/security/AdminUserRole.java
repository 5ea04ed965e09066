package com.zennerix.localnews.admin.vo.security;

import lombok.Data;

/**
 * AdminUserRole: admin table entity; fields as the admin services and controllers read and set them.
 */
@Data
public class AdminUserRole {
    private Integer roleId;

    private Long userId;
}
