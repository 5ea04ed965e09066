/*
 * Pairs a news id with its title for a recalled recommendation push.
 */
package com.zennerix.localnews.quartz.vo;

import lombok.Data;


/**
 * 召回推送的推荐新闻
 */
@Data
public class RecommendNewsBean {

    private Long newsId;
    private String title;
}
