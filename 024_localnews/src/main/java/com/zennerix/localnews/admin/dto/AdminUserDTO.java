/*
 * Admin user plus edit-form extras: new password, role and update audit fields. equals and
 * hashCode also cover the inherited AdminUser fields.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.localnews.admin.vo.security.AdminUser;
import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AdminUserDTO extends AdminUser {
    private String newPassword;
    private String roleId;
    private String roleName;
    private Date updateTime;
    private String updateUser;
}
