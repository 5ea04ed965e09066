/*
 * Holds one credited helper entry, either personal or team, whose helpCount grows by the
 * configured points on each help.
 */
package com.zennerix.localnews.activity.vo;

import java.util.Date;

import lombok.Data;

/**
 * 助力者：个人用户（type 1）或团队（type 2），助力值累计在helpCount
 */
@Data
public class HelpInfoBean {

    private Long id;

    /** 助力者类型：1个人用户 2团队 */
    private Byte type;

    /** 个人：用户id；团队：创建团队的用户id */
    private Long userId;

    private String name;

    private String img;

    private String areaCode;

    private String areaName;

    /**
     * Set to 0 in memory right after a new row is inserted, so callers can add to it.
     */
    private Integer helpCount;

    private Date createTime;
}
