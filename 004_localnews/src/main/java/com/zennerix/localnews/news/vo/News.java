/*
 * A plain news row with text, image, author, type, status, and issue and add times. Lombok
 * generates the accessors.
 */
package com.zennerix.localnews.news.vo;

import lombok.Data;

import java.util.Date;

/**
 * A news item.
 */
@Data
public class News {

    private Long id;

    private String title;

    private String content;

    private String imgUrl;

    private String author;

    private String authorImg;

    private Byte type;

    private Byte status;

    private Date issueTime;

    private Date addTime;
}
