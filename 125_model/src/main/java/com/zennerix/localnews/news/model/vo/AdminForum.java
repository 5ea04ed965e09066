/*
 * Forum board as the admin manages it: name, icon, description, enable flag, sort order and
 * timestamps.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

import java.util.Date;

/**
 * A forum board (版块) as the admin manages it.
 */
@Data
public class AdminForum {

    private Long id;

    private String name;

    private String img;

    private String description;

    private Integer enable;

    private Integer sort;

    private Date createTime;

    private Date modifyTime;
}
