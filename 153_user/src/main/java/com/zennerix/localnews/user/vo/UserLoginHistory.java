/*
 * Carries one last-login timestamp as a java.util.Date, with Lombok accessors.
 */
package com.zennerix.localnews.user.vo;

import java.util.Date;

import lombok.Data;

@Data
public class UserLoginHistory {
    private Date lastLoginTime;
}
