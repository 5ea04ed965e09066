package com.zennerix.localnews.news.vo;

/**
 * An article a user blocked; no job of this program reads or writes one.
 */
public class MPArticleBlack extends MPArticleBlackKey {
}
