/*
 * Contract for a single no-argument sync entry point run for its side effects.
 */
package com.zennerix.localnews.service;

public interface SyncNewContentService {

    /**
     * 处理待同步的新内容
     */
    void sync();
}
