package com.zennerix.localnews.news.enums;

/**
 * @Description: 用户行为枚举
 */
public enum UserActionEnum {

    /**
     * Constants carry no code, so any stored or compared form depends on the name or ordinal;
     * reordering changes ordinals.
     */
    POST_LIKE, // 帖子点赞
    COMMENT, // 评论
    FORUM_POST, // 帖子浏览
    NOTE, // 小纸条浏览
    SHARE, // 分享
    SHARE_FORUM, // 帖子分享
    VIEW, // 浏览
    COLLECT, // 收藏
    VIDEO_VIEW, // 视频浏览
    VIDEO_BLACK, // 视频踩
    VIDEO_COMMENT, // 视频评论
    VIDEO_SHARE, // 视频分享


}
