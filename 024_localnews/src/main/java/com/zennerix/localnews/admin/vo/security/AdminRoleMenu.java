package com.zennerix.localnews.admin.vo.security;

import lombok.Data;

/**
 * AdminRoleMenu: admin table entity; fields as the admin services and controllers read and set them.
 */
@Data
public class AdminRoleMenu {
}
