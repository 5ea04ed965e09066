/*
 * Single entry point that runs the crawled video sync.
 */
package com.zennerix.localnews.service;

/**
 * 小视频同步.
 */
public interface VideoSyncService {

    void sync();
}
