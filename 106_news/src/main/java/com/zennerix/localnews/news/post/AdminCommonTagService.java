package com.zennerix.localnews.news.post;

/**
 * Saves a tag by name and returns a long for it.
 */
public interface AdminCommonTagService {

    /**
     * 保存标签并返回标签
     *
     * @param tagName
     * @return
     */
    long saveAndGetTag(String tagName);
}
