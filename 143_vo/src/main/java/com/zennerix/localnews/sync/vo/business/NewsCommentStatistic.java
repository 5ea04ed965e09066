/*
 * NewsCommentSyncThread fills this for each news id and passes it to updateNewsCommentById.
 */
package com.zennerix.localnews.sync.vo.business;

import lombok.Data;

/**
 * Recomputed comment count of one news item.
 */
@Data
public class NewsCommentStatistic {

    private Long id;
    private Integer comments;
}
