package com.zennerix.localnews.news.vo;

import lombok.Data;

/**
 * The address of a news item (or public account article) page.
 */
@Data
public class NewsUrlVo {

    /** 访问地址 */
    private String url;
}
