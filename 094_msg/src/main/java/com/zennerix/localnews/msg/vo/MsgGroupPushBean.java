/*
 * Serializable value object for one group push message; Lombok's @Data generates accessors,
 * equals, hashCode and toString for every field, and nothing validates or defaults them, so any
 * may be null.
 */
package com.zennerix.localnews.msg.vo;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class MsgGroupPushBean implements Serializable{
    private Long id;

    private String title;

    private String content;

    private Integer userTotal;

    private String areaScope;

    private Date pushTime;

    private Byte status;

    private String pushType;

    private String pushPlatform;

    private Byte pushTarget;

    private Byte userProperty;

    private Integer periodTime;

    private Byte isVibrate;

    private Byte isTiming;

    private Byte isMute;

    private String soundType;

    private Byte isFloatNotify;

    private String notifyText;

    private String notifyImgUrl;

    private String unfoldType;

    private Byte actionType;

    private String actionParams;

    private Long createUserId;

    private Date createTime;

    private Date modifyTime;

    private String targetUserid;

    private String extendParams;

    /**
     * Declared explicitly so Java serialization uses this id instead of computing one from the
     * class shape.
     */
    private static final long serialVersionUID = 1L;

}
