/*
 * Holds a short video row with video and image URLs, author, duration, source and status, plus
 * view, share, comment and like counts. keywordList holds weighted Keywords. newsReplyList holds
 * replies as NewsReply objects, the same type that News uses for its replies.
 */
package com.zennerix.localnews.sync.vo.local;

import com.zennerix.localnews.sync.vo.Keyword;
import java.util.Date;
import java.util.List;
import lombok.Data;

/**
 * A short video row (video).
 */
@Data
public class LocalVideo {

    private Long id;
    private String title;
    private String description;
    private String videoUrl;
    private String imgUrl;
    private String author;
    private String authorImg;
    private Integer duration;
    private String source;
    private Byte status;
    private Integer views;
    private Integer shares;
    private Integer comments;
    private Integer likes;
    private Date issueTime;
    private Date addTime;
    private List<Keyword> keywordList;
    private List<NewsReply> newsReplyList;
}
