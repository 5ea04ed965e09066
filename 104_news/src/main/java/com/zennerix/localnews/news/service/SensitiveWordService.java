package com.zennerix.localnews.news.service;

public interface SensitiveWordService {
    /**
     * 判断字符串中是否包含敏感词
     *
     * @param str 待检查字符串
     */
    boolean contains(String str);

    /**
     * Reloads the word list that contains checks against.
     */
    void reload();
}
