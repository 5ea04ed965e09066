package com.zennerix.localnews.simhash;

public interface RepeatCheckService {

    /**
     * 根据simhash算法判断新闻是否重复
     *
     * @param newsId  新闻id
     * @param title   标题
     * @param content 内容
     * @return true 不重复, false 重复
     */
    boolean repeatNews(Long newsId, String title, String content);

    /**
     * Rebuilds the in-memory fingerprint set from the last fifteen daily Redis sets and resets the
     * repeat counter.
     */
    void reload();
}
