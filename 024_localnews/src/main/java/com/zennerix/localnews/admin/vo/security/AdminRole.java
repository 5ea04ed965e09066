package com.zennerix.localnews.admin.vo.security;

import lombok.Data;

/**
 * AdminRole: admin table entity; fields as the admin services and controllers read and set them.
 */
@Data
public class AdminRole {
    private Integer id;
    private String roleCode;
    private String roleName;
}
