/*
 * Wraps a NewsVO so the detail response nests the item under a single news field.
 */
package com.zennerix.localnews.news.vo;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The detail of a news item (or public account article) returned to the client.
 */
@Data
@NoArgsConstructor
public class NewsDetailVO {

    /** 新闻详情 */
    private NewsVO news;

    public NewsDetailVO(NewsVO news) {
        this.news = news;
    }
}
