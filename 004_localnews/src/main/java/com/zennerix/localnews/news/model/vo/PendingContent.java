/*
 * A plain carrier of a crawled item's text, author and issue time, with a Byte status and Lombok
 * accessors.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

import java.util.Date;

/**
 * A crawled content item waiting to be published.
 */
@Data
public class PendingContent {

    private Long id;

    private String title;

    private String content;

    private String author;

    private Date issueTime;

    private Byte status;
}
