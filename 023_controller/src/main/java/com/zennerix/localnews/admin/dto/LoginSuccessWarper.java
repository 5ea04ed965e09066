/*
 * Login response data: the token, the user's names and id, and roleList, which holds
 * AdminMenuAdapterDTO menu entries.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.localnews.admin.vo.security.AdminMenuAdapterDTO;
import lombok.Data;

import java.util.List;

/**
 * Answer of a successful admin login: the token to send back and the menus of the user's role.
 */
@Data
public class LoginSuccessWarper {
    private String token;
    private String userName;
    private String realName;
    private Long userId;
    private List<AdminMenuAdapterDTO> roleList;
}
