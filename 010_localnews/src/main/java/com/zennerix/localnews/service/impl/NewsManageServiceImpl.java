/*
 * Extracts tags from a title and content through the TF-IDF service. It takes as many keywords as
 * tagPickCount in SyncProperties, the same count the post tagging uses.
 */
package com.zennerix.localnews.service.impl;

import com.zennerix.localnews.analysis.TFIDFAnalyzesService;
import com.zennerix.localnews.config.SyncProperties;
import com.zennerix.localnews.service.NewsManageService;
import com.zennerix.localnews.sync.vo.Keyword;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NewsManageServiceImpl implements NewsManageService {

    @Autowired
    private TFIDFAnalyzesService tfidfAnalyzesService;
    @Autowired
    private SyncProperties syncProperties;

    @Override
    public List<Keyword> tfidf(String title, String content) {
        return tfidfAnalyzesService.analyze(title, content, syncProperties.getTagPickCount());
    }
}
