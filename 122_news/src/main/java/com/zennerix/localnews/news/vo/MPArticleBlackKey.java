package com.zennerix.localnews.news.vo;

/**
 * Key of an article a user blocked; no job of this program reads or writes one.
 */
public class MPArticleBlackKey {
}
