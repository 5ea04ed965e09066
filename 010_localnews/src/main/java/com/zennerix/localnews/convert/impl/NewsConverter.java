/*
 * Copies a crawled article into a new local News and stamps it with review status 2. It sets the
 * top, kind-top and hot flags to 1 and looks up the kind name by kind id.
 */
package com.zennerix.localnews.convert.impl;

import com.zennerix.localnews.sync.vo.local.News;
import com.zennerix.localnews.sync.vo.spider.SpiderNews;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

/**
 * 爬虫新闻转换器: a crawled article becomes a reviewed, available local news item.
 */
@Component
public class NewsConverter extends AbstractConverter<SpiderNews, News> {

    @Override
    public News convert(SpiderNews data) {
        News news = new News();
        BeanUtils.copyProperties(data, news);
        news.setKindName(getKind(data.getKindId()).getName());
        news.setReviewStatus((byte) 2);
        news.setTop((byte) 1);
        news.setKindTop((byte) 1);
        news.setHot((byte) 1);
        // The delivery type is 1 when the article carries an area detail and 0 when it has none.
        news.setDeliveryType(data.getAreaDetail() == null ? 0 : 1);
        // A missing issue time falls back to the crawl add time.
        if (news.getIssueTime() == null) {
            news.setIssueTime(data.getAddTime());
        }
        news.setKeywordList(data.getKeywordList());
        return news;
    }
}
