/*
 * Lombok data holder of a console account: login name, password field, display name, phone, status
 * code and creation time.
 */
package com.zennerix.localnews.admin.vo.security;

import java.util.Date;
import lombok.Data;

/**
 * 后台管理用户
 */
@Data
public class AdminUser {

    private Long id;
    private String username;
    private String password;
    private String name;
    private String phone;
    private Byte status;
    private Date createTime;
}
