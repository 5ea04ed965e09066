/*
 * Replaces a crawled video's keyword list with the top five TF-IDF keywords of its title and
 * description. It always returns true to the chain.
 */
package com.zennerix.localnews.processer.impl;

import com.zennerix.localnews.analysis.TFIDFAnalyzesService;
import com.zennerix.localnews.processer.AbstractProcesser;
import com.zennerix.localnews.processer.ProcesserContext;
import com.zennerix.localnews.sync.vo.spider.SpiderVideo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 小视频关键词处理器: the keywords of a crawled video's title and description become its tags.
 */
@Component
public class VideoKeywordProcesser extends AbstractProcesser {

    @Autowired
    private TFIDFAnalyzesService tfidfAnalyzesService;

    @Override
    protected boolean execute(ProcesserContext context) {
        // The cast depends on match admitting only SpiderVideo records.
        SpiderVideo video = (SpiderVideo) context.getData();
        // This overwrites any keywords the crawler supplied; VideoConverter copies this list onto
        // the local video.
        video.setKeywordList(tfidfAnalyzesService.analyze(video.getTitle(), video.getDescription(), 5));
        return true;
    }

    @Override
    public boolean match(Object data) {
        return data instanceof SpiderVideo;
    }
}
