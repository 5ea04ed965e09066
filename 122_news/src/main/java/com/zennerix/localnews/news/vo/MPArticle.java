/*
 * Lombok @Data holder of one public account article: its id, title, content, cover image and two
 * timestamps.
 */
package com.zennerix.localnews.news.vo;

import java.util.Date;

import lombok.Data;

/**
 * An article of a public account: capDate is when it was captured, mpDate when the account published it.
 */
@Data
public class MPArticle {
    private Long articleId;
    private String title;
    private String content;
    private String coverImg;
    private Date capDate;
    private Date mpDate;
}
