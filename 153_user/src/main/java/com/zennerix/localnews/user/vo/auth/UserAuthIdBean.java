/*
 * Links a user to an integer auth code and an auth id string, with creation time.
 */
package com.zennerix.localnews.user.vo.auth;

import java.util.Date;

import lombok.Data;

@Data
public class UserAuthIdBean {
    private Integer authCode;
    private String authId;
    private Long userId;
    private Date createTime;
    private Long id;
}
