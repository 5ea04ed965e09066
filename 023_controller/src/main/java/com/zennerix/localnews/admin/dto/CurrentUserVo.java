/*
 * Response shape for the current admin user: roles, id, username and phone. The all-args
 * constructor takes them in declared order, with roles first.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.localnews.admin.vo.security.AdminRole;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * The logged-in admin user with the roles.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CurrentUserVo {
    private List<AdminRole> roles;
    private Long id;
    private String username;
    private String phone;
}
