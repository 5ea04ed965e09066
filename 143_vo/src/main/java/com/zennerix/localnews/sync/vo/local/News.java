/*
 * Holds a row of the news table and extends NewsSatatistic; through callSuper, equals and hashCode
 * also include the inherited fields. Besides content, kind, author and source, it keeps cover and
 * image URLs, review status, and top, kindTop and hot flags with their expiry times. It also holds
 * issue, publish, add and modify times and share and view counts. keywordList holds weighted
 * Keywords, and newsReplyList holds NewsReply rows.
 */
package com.zennerix.localnews.sync.vo.local;

import com.zennerix.localnews.sync.vo.Keyword;
import java.util.Date;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A news row of the news total table (news), as synced from the spider, the php spider or the admin.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class News extends NewsSatatistic {

    private Long id;
    private String title;
    private String content;
    private Long kindId;
    private String kindName;
    private String author;
    private String source;
    private String imgUrl;
    private String coverUrl;
    private String areaDetail;
    private Integer deliveryType;
    private Byte reviewStatus;
    private Byte top;
    private Byte kindTop;
    private Byte hot;
    private Date topExpireTime;
    private Date hotExpireTime;
    private Date issueTime;
    private Date publishTime;
    private Date addTime;
    private Date modifyTime;
    private Integer shares;
    private Integer views;
    private List<Keyword> keywordList;
    private List<NewsReply> newsReplyList;
}
