package com.zennerix.localnews.news.deprecated;

/**
 * 已经废弃
 */

@Deprecated
public class NewsReplyController {

}
