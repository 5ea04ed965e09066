/*
 * Attaches a keyword list to crawled, WeChat, local and admin news before they continue down the
 * processor chain. If crawled news carries its own keyword string, that string is split into
 * keywords. In every other case the title and content go to the TF-IDF analyzer with the
 * configured pick count. Only crawled news that has no keyword string and a blank title or content
 * stops the chain; every other path returns true.
 */
package com.zennerix.localnews.processer.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.analysis.TFIDFAnalyzesService;
import com.zennerix.localnews.config.SyncProperties;
import com.zennerix.localnews.processer.AbstractProcesser;
import com.zennerix.localnews.processer.ProcesserContext;
import com.zennerix.localnews.sync.vo.Keyword;
import com.zennerix.localnews.sync.vo.local.AdminNews;
import com.zennerix.localnews.sync.vo.local.News;
import com.zennerix.localnews.sync.vo.spider.SpiderNews;
import com.zennerix.localnews.sync.vo.spider.SpiderWechatNews;
import com.zennerix.newidea.component.tools.StringUtils;
import com.google.common.collect.Lists;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 新闻关键词处理器
 *
 */
@Component
public class NewsKeywordProcesser extends AbstractProcesser {

    private final TFIDFAnalyzesService tfidfAnalyzesService;
    private SyncProperties syncProperties;

    @Autowired
    public NewsKeywordProcesser(TFIDFAnalyzesService tfidfAnalyzesService, SyncProperties syncProperties) {
        this.tfidfAnalyzesService = tfidfAnalyzesService;
        this.syncProperties = syncProperties;
    }

    /**
     * 新闻关键词提取
     *
     * @param context
     * @return
     */
    @Override
    protected boolean execute(ProcesserContext context) {
        Object data = context.getData();
        if (data instanceof SpiderNews) {
            SpiderNews news = (SpiderNews) data;
            List<Keyword> keywordList = null;
            // A supplied keyword string takes priority over analysis. Its keywords then carry a
            // flat weight instead of computed scores.
            if (StringUtils.isNotBlank(news.getKeyword())) {
                keywordList = convertKeywords(news.getKeyword());
            } else {
                // This check runs only on the analysis path. A blank title or content is logged
                // with the whole record as JSON, and the method returns false, ending the chain
                // for this item.
                if (StringUtils.isBlank(news.getTitle()) || StringUtils.isBlank(news.getContent())) {
                    logger.error("同步出现标题和内容为空，导致空指针报错:[{}]", JSONObject.toJSON(news));
                    return false;
                }
                keywordList = tfidfAnalyzesService.analyze(news.getTitle(), news.getContent(), syncProperties.getTagPickCount());
            }
            news.setKeywordList(keywordList);
        } else if (data instanceof SpiderWechatNews) {
            SpiderWechatNews wechatNews = (SpiderWechatNews) data;
            // WeChat, local and admin news get no blank check before analysis, unlike crawled
            // news.
            List<Keyword> keywordList = tfidfAnalyzesService.analyze(wechatNews.getTitle(), wechatNews.getContent(), syncProperties.getTagPickCount());
            wechatNews.setKeywordList(keywordList);

        } else if(data instanceof News){
            News localNews = (News) data;
            List<Keyword> keywordList = tfidfAnalyzesService.analyze(localNews.getTitle(), localNews.getContent(),syncProperties.getTagPickCount());
            localNews.setKeywordList(keywordList);
        } else if(data instanceof AdminNews){
            //针对中台新闻单独处理
            AdminNews adminNews = (AdminNews) data;
            List<Keyword> keywordList = tfidfAnalyzesService.analyze(adminNews.getTitle(), adminNews.getContent(),syncProperties.getTagPickCount());
            adminNews.setKeywordList(keywordList);
        }
        // Also reached for data of none of the four types, which match rules out when called
        // through process.
        return true;
    }

    private List<Keyword> convertKeywords(String keywords) {
        // Full-width commas and spaces both become ASCII commas before the split. For example,
        // "美食，探店 周末" becomes "美食,探店,周末" and yields three keywords.
        keywords = StringUtils.replaceAll(keywords, "，", ",");
        keywords = StringUtils.replaceAll(keywords, " ", ",");
        String[] keywordArray = StringUtils.split(keywords, ",");
        List<Keyword> keywordList = Lists.newArrayList();
        for (String keyword : keywordArray) {
            Keyword keywordObj = new Keyword();
            keywordObj.setName(keyword);
            // Every supplied keyword gets the same value 1.0, so none ranks above another.
            keywordObj.setTfidfvalue(1.0d);
            keywordList.add(keywordObj);
        }
        return keywordList;
    }

    /**
     * 是否匹配
     *
     * @param data
     * @return
     */
    @Override
    public boolean match(Object data) {
        // Must list the same types that execute handles. A type accepted here but not handled
        // there passes on with no keywords and a true result.
        return data instanceof SpiderNews || data instanceof SpiderWechatNews || data instanceof News || data instanceof AdminNews;
    }
}
