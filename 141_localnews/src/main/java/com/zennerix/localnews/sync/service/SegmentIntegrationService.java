package com.zennerix.localnews.sync.service;

import com.zennerix.localnews.sync.vo.Keyword;

import java.util.List;

/**
 * 分词集成Service
 */
public interface SegmentIntegrationService {


    /**
     * 提取关键词
     */
    List<Keyword> segTags(String content, Integer topN);

    /**
     * 分词
     */
    List<String> seg(String content);


}
