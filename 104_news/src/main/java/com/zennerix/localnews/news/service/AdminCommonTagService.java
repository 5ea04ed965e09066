package com.zennerix.localnews.news.service;

/**
 * 公共标签服务
 */
public interface AdminCommonTagService {

    /**
     * 保存并获取标签id
     */
    long saveAndGetTag(String tagName);
}
