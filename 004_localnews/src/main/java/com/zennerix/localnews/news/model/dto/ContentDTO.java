/*
 * Lombok @Data holder of one content item: id, title, body, author and issue time.
 */
package com.zennerix.localnews.news.model.dto;

import lombok.Data;

import java.util.Date;

/**
 * A crawled content item.
 */
@Data
public class ContentDTO {

    private Long id;

    private String title;

    private String content;

    private String author;

    private Date issueTime;
}
