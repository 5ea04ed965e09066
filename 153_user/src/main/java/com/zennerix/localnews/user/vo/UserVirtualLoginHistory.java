/*
 * Holds the last login of a virtual id under a virtual admin: time, IP, phone model, operating
 * system, client and server versions, and row create and update times.
 */
package com.zennerix.localnews.user.vo;

import java.util.Date;

import lombok.Data;

@Data
public class UserVirtualLoginHistory {
    private Date lastLoginTime;
    private String phoneModel;
    private String clientVersion;
    private String serverVersion;
    private String operatingSystem;
    private Date createTime;
    private Date updateTime;
    private Long id;
    private String lastLoginIp;
    private Long virtualId;
    private Long virtualAdminId;
}
