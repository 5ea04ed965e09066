/*
 * Holds a crawled comment with source and parent ids, content, the commenter's nickname and image,
 * a praise count and the creation time.
 */
package com.zennerix.localnews.sync.vo.spider;

import java.util.Date;
import lombok.Data;

/**
 * A crawled comment of a news item or video.
 */
@Data
public class NewsComment {

    private Long id;
    private Long sourceId;
    private Long parentId;
    private String content;
    private String nickName;
    private String authImg;
    private Integer praiseTimes;
    private Date createTime;
}
