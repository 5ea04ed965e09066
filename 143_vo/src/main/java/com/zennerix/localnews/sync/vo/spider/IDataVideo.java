/*
 * Holds a video from the iData source. Unlike SpiderVideo, its id is a String and it carries a
 * list of video URLs instead of one. It also keeps cover, author, duration, issue time and
 * weighted keywords, with status inherited and included in equals and hashCode.
 */
package com.zennerix.localnews.sync.vo.spider;

import com.zennerix.localnews.sync.vo.Keyword;
import java.util.Date;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A short video delivered by the iData source.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class IDataVideo extends BaseSyncBean {

    private String id;
    private String title;
    private String description;
    private List<String> videoUrls;
    private String coverUrl;
    private String author;
    private String authorImg;
    private Integer duration;
    private Date issueTime;
    private List<Keyword> keywordList;
}
