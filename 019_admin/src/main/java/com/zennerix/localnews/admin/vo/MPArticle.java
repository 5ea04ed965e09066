/*
 * Lombok data holder of an official-account article's title, link, cover, author and publish time.
 */
package com.zennerix.localnews.admin.vo;

import java.util.Date;
import lombok.Data;

/**
 * 公众号文章
 */
@Data
public class MPArticle {

    private Long id;
    private String title;
    private String url;
    private String coverImg;
    private String author;
    private Date publishTime;
}
