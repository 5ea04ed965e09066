package com.zennerix.localnews.news.model.entity;

import lombok.Data;

/**
 * Number of replies audited in a period, per area.
 */
@Data
public class NewsReplyAllCountInfo {

    /** 区域编码 */
    private String areaCode;

    /** 评论数量 */
    private Long count;
}
