/*
 * A reply like record. The two-argument constructor sets only reply and user, leaving id and
 * addTime null.
 */
package com.zennerix.localnews.news.model.vo;

import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 评论点赞记录
 */
@Data
@NoArgsConstructor
public class NewsReplayLike {

    private Long id;

    private Long replyId;

    private Long userId;

    private Date addTime;

    public NewsReplayLike(Long replyId, Long userId) {
        this.replyId = replyId;
        this.userId = userId;
    }
}
