/*
 * Lombok data holder that links one user id to one external sign-in identity, made of a type,
 * identifier and credential, plus a creation time.
 */
package com.zennerix.localnews.vo;

import lombok.Data;

import java.util.Date;

/**
 * A third-party sign-in record of a user.
 */
@Data
public class UserAuth {

    private Long id;

    private Long userId;

    /** 授权类型 */
    private Byte type;

    /** 第三方标识(openId等) */
    private String identifier;

    private String credential;

    private Date createTime;
}
