/*
 * Holds a crawled news item with a raw keyword string alongside a keywordList of weighted
 * Keywords, plus kind, author, source, area and times. The inherited status is part of equals and
 * hashCode.
 */
package com.zennerix.localnews.sync.vo.spider;

import com.zennerix.localnews.sync.vo.Keyword;
import java.util.Date;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A crawled news item (spider news shard tables).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SpiderNews extends BaseSyncBean {

    private Long id;
    private String title;
    private String content;
    private String keyword;
    private Long kindId;
    private String author;
    private String source;
    private String areaDetail;
    private Date issueTime;
    private Date addTime;
    private Date modifyTime;
    private List<Keyword> keywordList;
}
