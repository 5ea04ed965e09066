/*
 * Byte codes telling what a reply belongs to: a news item, a short video or a post.
 */
package com.zennerix.localnews.news.enums;

/**
 * 评论对象的类型：1新闻 2小视频 3帖子
 */
public enum ReplyTypeEnum {
    NEWS_REPLY((byte) 1),
    VIDEO_REPLY((byte) 2),
    POST_REPLY((byte) 3);

    private final byte code;

    ReplyTypeEnum(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }
}
