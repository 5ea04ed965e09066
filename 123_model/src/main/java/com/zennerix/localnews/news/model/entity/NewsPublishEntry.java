/*
 * Row of a publish-page entry with Lombok accessors; its area rules are NewsPublishEntryArea rows
 * that point back to it through publishEntryId.
 */
package com.zennerix.localnews.news.model.entity;

import lombok.Data;

import java.util.Date;

/**
 * An entry of the publish page (首页加号): level 1 = primary, 2 = secondary; a global entry
 * (globalStatus 1) shows in every area except those excluded for it.
 */
@Data
public class NewsPublishEntry {

    private Long id;

    /** 标题 */
    private String title;

    /** 副标题 */
    private String subTitle;

    /** 图标地址 */
    private String iconUrl;

    /** 跳转协议 */
    private String protocol;

    /** 最低展示的客户端版本 */
    private String version;

    /** 入口级别 1:一级 2:二级 */
    private Byte level;

    /** 是否全国投放 1:是 */
    private Byte globalStatus;

    /** 状态 1:上架 */
    private Byte status;

    /** 排序 */
    private Integer sort;

    /**
     * createTime and modifyTime are plain Dates with no fill annotation, so whoever writes the row
     * has to set them.
     */
    private Date createTime;

    private Date modifyTime;
}
