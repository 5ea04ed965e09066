/*
 * Partial update of a post's statistics. Each factory sets only the id and one count and leaves
 * every other field null.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

/**
 * Statistic columns of a post to update: counts, and the cached reply / like lists (JSON).
 */
@Data
public class ForumPostStatistic {

    /** 帖子ID */
    private Long id;

    /** 评论数 */
    private Integer commentCount;

    /** 推荐数 */
    private Integer recommendCount;

    /** 评论信息(JSON) */
    private String replyInfo;

    /** 点赞信息(JSON) */
    private String likeInfo;

    /**
     * The statistic update setting the post's recommend count.
     */
    public static ForumPostStatistic buildRecommend(Long id, Integer recommendCount) {
        // Only id and recommendCount are set. commentCount, replyInfo and likeInfo stay null, so
        // an update that skips null fields changes just the recommend count.
        ForumPostStatistic statistic = new ForumPostStatistic();
        statistic.setId(id);
        statistic.setRecommendCount(recommendCount);
        return statistic;
    }

    /**
     * The statistic update setting the post's comment count.
     */
    public static ForumPostStatistic buildComments(Long id, Integer commentCount) {
        // Same pattern with the comment count. For example, buildComments(5L, 12) yields id 5 and
        // commentCount 12, with every other field null.
        ForumPostStatistic statistic = new ForumPostStatistic();
        statistic.setId(id);
        statistic.setCommentCount(commentCount);
        return statistic;
    }
}
