/*
 * Gives one user a role, named by its code.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class UserRoleParam {
    private Long userId;
    private String roleCode;
}
