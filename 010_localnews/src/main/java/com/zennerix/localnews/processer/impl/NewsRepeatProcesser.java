/*
 * Asks RepeatCheckService whether a crawled or official-account article repeats an earlier one.
 * The article is identified to the service by its id, title and content. The service's answer is
 * returned to the chain unchanged.
 */
package com.zennerix.localnews.processer.impl;

import com.zennerix.localnews.processer.AbstractProcesser;
import com.zennerix.localnews.processer.ProcesserContext;
import com.zennerix.localnews.simhash.RepeatCheckService;
import com.zennerix.localnews.sync.vo.spider.SpiderNews;
import com.zennerix.localnews.sync.vo.spider.SpiderWechatNews;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 重复新闻处理器: a crawled article whose simhash is close to one seen in the last days ends the
 * chain, so it is not saved.
 */
@Component
public class NewsRepeatProcesser extends AbstractProcesser {

    @Autowired
    private RepeatCheckService repeatCheckService;

    @Override
    protected boolean execute(ProcesserContext context) {
        Object data = context.getData();
        if (data instanceof SpiderNews) {
            SpiderNews news = (SpiderNews) data;
            return repeatCheckService.repeatNews(news.getId(), news.getTitle(), news.getContent());
        }
        // This relies on match admitting only these two types; a record of any other type reaching
        // this line would throw ClassCastException.
        SpiderWechatNews news = (SpiderWechatNews) data;
        return repeatCheckService.repeatNews(news.getId(), news.getTitle(), news.getContent());
    }

    @Override
    public boolean match(Object data) {
        return data instanceof SpiderNews || data instanceof SpiderWechatNews;
    }
}
