package com.zennerix.localnews.news.param;

/**
 * Query conditions of the generated mapper methods that take them; no job of this program builds one.
 */
public class MPArticleBlackExample {
}
