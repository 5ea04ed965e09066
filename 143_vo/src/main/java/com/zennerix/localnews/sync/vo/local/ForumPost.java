/*
 * Holds a forum post row with author, area code, title, text and content, topic, status, review
 * status and times. keywordList holds the post's weighted Keyword entries.
 */
package com.zennerix.localnews.sync.vo.local;

import com.zennerix.localnews.sync.vo.Keyword;
import java.util.Date;
import java.util.List;
import lombok.Data;

/**
 * A forum post row (forum_post).
 */
@Data
public class ForumPost {

    private Long id;
    private Long userId;
    private String userImg;
    private String userName;
    private String areaCode;
    private String title;
    private String textField;
    private String content;
    private Long topicId;
    private Byte status;
    private Byte reviewStatus;
    private Date createTime;
    private Date modifyTime;
    private List<Keyword> keywordList;
}
