/*
 * Lombok @Data row of a user's collect action; the three-argument constructor leaves id and
 * addTime null.
 */
package com.zennerix.localnews.news.vo;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 用户收藏（type 3：帖子）
 */
@Data
@NoArgsConstructor
public class NewsCollect {

    private Long id;

    private Long userId;

    private Long newsId;

    private Byte type;

    private Date addTime;

    public NewsCollect(Long userId, Long newsId, Byte type) {
        this.userId = userId;
        this.newsId = newsId;
        this.type = type;
    }
}
