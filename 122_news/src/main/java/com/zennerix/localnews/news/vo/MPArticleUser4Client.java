/*
 * Pairs an MPArticle with its TTMP so a client gets both in one object.
 */
package com.zennerix.localnews.news.vo;

import lombok.Data;

/**
 * An article together with the public account it comes from.
 */
@Data
public class MPArticleUser4Client {
    private MPArticle article;
    private TTMP mp;
}
