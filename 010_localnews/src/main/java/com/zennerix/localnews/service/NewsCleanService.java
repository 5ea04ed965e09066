package com.zennerix.localnews.service;

/**
 * 新闻推荐池清理.
 */
public interface NewsCleanService {

    /** 清理过期的时效新闻、标签、推荐记录及混合推荐池 */
    void clean();
}
