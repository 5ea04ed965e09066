/*
 * Assigns a role code to a user, with a row id and creation time.
 */
package com.zennerix.localnews.user.vo.auth;

import java.util.Date;

import lombok.Data;

@Data
public class UserRoleBean {
    private Date createTime;
    private String roleCode;
    private Long userId;
    private Long id;
}
