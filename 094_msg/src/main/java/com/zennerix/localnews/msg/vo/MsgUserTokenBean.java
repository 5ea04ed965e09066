/*
 * Serializable Lombok row keyed by id; userId links it to a user, and the Byte codes stay null
 * until they are set.
 */
package com.zennerix.localnews.msg.vo;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * A user's push token on one push platform (msg_user_token).
 */
@Data
public class MsgUserTokenBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long userId;

    /** 推送平台返回的token */
    private String token;

    /** 推送平台(PlatformTypeEnum的code) */
    private Byte type;

    /** 设备平台(1:android 2:ios) */
    private Byte platform;

    private Date createTime;
}
