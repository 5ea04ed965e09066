/*
 * A Spring component typed to convert a crawled forum post comment into a NewsReply; convert
 * ignores its argument and always returns null.
 */
package com.zennerix.localnews.convert.impl;

import com.zennerix.localnews.convert.Converter;
import com.zennerix.localnews.sync.vo.local.NewsReply;
import com.zennerix.localnews.sync.vo.spider.SpiderForumPostComment;

import org.springframework.stereotype.Component;

/**
 * 论坛评论转换器
 *
 */
@Component
public class ForumPostCommentConverter implements Converter<SpiderForumPostComment, NewsReply> {
    @Override
    public NewsReply convert(SpiderForumPostComment data) {
        return null;
    }
}
