package com.zennerix.localnews.service;

/**
 * 新闻、小视频、帖子的统计数据同步.
 */
public interface NewsInfoSyncService {

    /** 更新小视频/帖子的评论数,分享数,收藏数 */
    void execute();

    /** 同步新闻评论数 */
    void syncNewsComment();

    /** 补全评论中的用户冗余信息 */
    void syncNewsReply();
}
