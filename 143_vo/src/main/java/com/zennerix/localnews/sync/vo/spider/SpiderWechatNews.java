/*
 * Holds a crawled article with title, content, author, image URL, region text, kind id, times and
 * a weighted keywordList. The inherited status is included in equals and hashCode.
 */
package com.zennerix.localnews.sync.vo.spider;

import com.zennerix.localnews.sync.vo.Keyword;
import java.util.Date;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A crawled WeChat official-account article (spider_wechat_news).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SpiderWechatNews extends BaseSyncBean {

    private Long id;
    private String title;
    private String content;
    private String author;
    private String imgUrl;
    private String region;
    private Long kindId;
    private Date issueTime;
    private Date addTime;
    private Date modifyTime;
    private List<Keyword> keywordList;
}
