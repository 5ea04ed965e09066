/*
 * Holds a crawled video comment with the same fields as NewsComment: source and parent ids,
 * content, the commenter's name and image, a praise count and the time.
 */
package com.zennerix.localnews.sync.vo.spider;

import java.util.Date;
import lombok.Data;

/**
 * A crawled comment of a short video.
 */
@Data
public class VideoComment {

    private Long id;
    private Long sourceId;
    private Long parentId;
    private String content;
    private String nickName;
    private String authImg;
    private Integer praiseTimes;
    private Date createTime;
}
