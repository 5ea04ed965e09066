package com.zennerix.localnews.analysis;

import java.util.List;

/**
 * 分词接口
 */
public interface SegmenterService {
    /**
     * 分词，返回结果为分词后的词的列表
     *
     * @param content 要进行分词的文本
     * @return {@link List}
     */
    List<String> seg(String content);
}
