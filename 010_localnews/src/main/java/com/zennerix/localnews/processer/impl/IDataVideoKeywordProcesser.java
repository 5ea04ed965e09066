/*
 * Chain node for IDataVideo data. It asks the TF-IDF service for 5 keywords from the title and
 * description and stores them on the video. For videos with no URLs it ends the chain.
 */
package com.zennerix.localnews.processer.impl;

import com.zennerix.localnews.analysis.TFIDFAnalyzesService;
import com.zennerix.localnews.processer.AbstractProcesser;
import com.zennerix.localnews.processer.ProcesserContext;
import com.zennerix.localnews.sync.vo.Keyword;
import com.zennerix.localnews.sync.vo.spider.IDataVideo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * IDataVideo关键词
 *
 */
@Component
public class IDataVideoKeywordProcesser extends AbstractProcesser {

    private final TFIDFAnalyzesService tfidfAnalyzesService;

    @Autowired
    public IDataVideoKeywordProcesser(TFIDFAnalyzesService tfidfAnalyzesService) {
        this.tfidfAnalyzesService = tfidfAnalyzesService;
    }

    /**
     * 把关键词作为标签存入视频
     * @param context
     * @return
     */
    @Override
    protected boolean execute(ProcesserContext context) {
        // The cast holds when called through process, because execute only runs after match
        // confirmed an IDataVideo.
        IDataVideo IDataVideo = (IDataVideo)context.getData();
        // A null or empty URL list returns false, so no later processor in the chain handles this
        // video.
        if(CollectionUtils.isEmpty(IDataVideo.getVideoUrls()))
        {
            return false;
        }
        // The count 5 is fixed here, while the news processor reads its count from SyncProperties.
        List<Keyword> keywordList = tfidfAnalyzesService.analyze(IDataVideo.getTitle(), IDataVideo.getDescription(), 5);
        IDataVideo.setKeywordList(keywordList);
        return true;
    }

    /**
     * 是否匹配
     * @param data
     * @return
     */
    @Override
    public boolean match(Object data) {
        return data instanceof  IDataVideo;
    }
}
