package com.zennerix.localnews.integration;

/**
 * 敏感词检查请使用本接口
 */
public interface SensitiveWordService {

    /**
     * 内容是否包含敏感词
     *
     * @param content 内容
     * @return true 包含
     */
    boolean contains(String content);


    /**
     * 重新加载配置
     */
    void reload();

}
