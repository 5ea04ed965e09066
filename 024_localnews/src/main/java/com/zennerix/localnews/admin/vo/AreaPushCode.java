/*
 * Lombok generates the accessors for each column. The association byte uses the 0/1 values noted
 * on it, and bindTime sits beside createTime so that binding is recorded apart from creation.
 */
package com.zennerix.localnews.admin.vo;

import java.util.Date;

import lombok.Data;

/**
 * An offline push code (table area_push_code): id is the code in the QR image, made for an area and a template,
 * and bound to a user by the console.
 */
@Data
public class AreaPushCode {

    private Long id;

    private String areaCode;

    private String areaName;

    private String templateCode;

    private Long userId;

    /** 0: 否 1：是 */
    private Byte association;

    private String remark;

    private Date bindTime;

    private Date createTime;
}
