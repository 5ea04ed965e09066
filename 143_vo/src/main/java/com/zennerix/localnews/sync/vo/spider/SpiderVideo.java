/*
 * Holds a crawled video with one video URL, image, author, duration, source, times and a weighted
 * keywordList. The status from BaseSyncBean is part of equals and hashCode. LocalVideo has these
 * fields plus counts and replies.
 */
package com.zennerix.localnews.sync.vo.spider;

import com.zennerix.localnews.sync.vo.Keyword;
import java.util.Date;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A crawled short video (spider_video).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SpiderVideo extends BaseSyncBean {

    private Long id;
    private String title;
    private String description;
    private String videoUrl;
    private String imgUrl;
    private String author;
    private String authorImg;
    private Integer duration;
    private String source;
    private Date issueTime;
    private Date addTime;
    private Date modifyTime;
    private List<Keyword> keywordList;
}
