/*
 * One area rule per row: several areas for one entry mean several rows that share publishEntryId,
 * each with its own type.
 */
package com.zennerix.localnews.news.model.entity;

import lombok.Data;

import java.util.Date;

/**
 * An area rule of a publish entry: type 0 = the entry shows in the area, 1 = a global entry is
 * hidden in the area.
 */
@Data
public class NewsPublishEntryArea {

    private Long id;

    /** 发布入口ID */
    private Long publishEntryId;

    /** 区域编码 */
    private String areaCode;

    /** 类型 0:投放区域 1:排除区域 */
    private Byte type;

    private Date createTime;
}
