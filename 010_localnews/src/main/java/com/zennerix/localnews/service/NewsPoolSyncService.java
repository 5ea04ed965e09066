package com.zennerix.localnews.service;

/**
 * 新闻缓冲池.
 */
public interface NewsPoolSyncService {

    /** 按分类重建新闻缓冲池 */
    void syncNewsPool();
}
