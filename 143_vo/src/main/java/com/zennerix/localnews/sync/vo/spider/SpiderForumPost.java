/*
 * Holds a crawled post with title, content, area code, author, and create and modify times. The
 * inherited status is included in equals and hashCode.
 */
package com.zennerix.localnews.sync.vo.spider;

import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A crawled forum post (spider_forum_post).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SpiderForumPost extends BaseSyncBean {

    private Long id;
    private String title;
    private String content;
    private String areaCode;
    private String author;
    private Date createTime;
    private Date modifyTime;
}
