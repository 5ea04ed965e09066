/*
 * Single entry point that runs the official-account article sync.
 */
package com.zennerix.localnews.service;

/**
 * 公众号文章同步.
 */
public interface WechatNewsSyncService {

    void sync();
}
