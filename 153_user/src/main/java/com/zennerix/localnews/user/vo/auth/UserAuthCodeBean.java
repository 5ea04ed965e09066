/*
 * Links a user to an auth combine code, with creation and modification times.
 */
package com.zennerix.localnews.user.vo.auth;

import java.util.Date;

import lombok.Data;

@Data
public class UserAuthCodeBean {
    private Date createTime;
    private String authCombineCode;
    private Long userId;
    private Date modifyTime;
    private Long id;
}
