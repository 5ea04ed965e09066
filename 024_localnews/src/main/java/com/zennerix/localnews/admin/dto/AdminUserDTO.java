package com.zennerix.localnews.admin.dto;

import java.util.Date;
import lombok.Data;

/**
 * AdminUserDTO: admin data transfer object; fields as the admin services and controllers read and set them.
 */
@Data
public class AdminUserDTO {
    private Long id;

    private String name;

    private String password;

    private String phone;

    private String roleId;

    private Date updateTime;

    private String updateUser;

    private String username;
}
