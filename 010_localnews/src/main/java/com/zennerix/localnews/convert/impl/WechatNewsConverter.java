/*
 * Copies an official-account article into a new local News with the same review status and flags
 * as the crawled-news converter. The difference is that the area comes from the article's region.
 */
package com.zennerix.localnews.convert.impl;

import com.zennerix.localnews.sync.vo.local.News;
import com.zennerix.localnews.sync.vo.spider.SpiderWechatNews;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

/**
 * 公众号文章转换器: an official-account article becomes a local news item of its region.
 */
@Component
public class WechatNewsConverter extends AbstractConverter<SpiderWechatNews, News> {

    @Override
    public News convert(SpiderWechatNews data) {
        News news = new News();
        BeanUtils.copyProperties(data, news);
        news.setAreaDetail(data.getRegion());
        // A present region gives delivery type 1 and an absent one gives 0, which matches the area
        // set just above.
        news.setDeliveryType(data.getRegion() == null ? 0 : 1);
        news.setKindName(getKind(data.getKindId()).getName());
        news.setReviewStatus((byte) 2);
        news.setTop((byte) 1);
        news.setKindTop((byte) 1);
        news.setHot((byte) 1);
        // A missing issue time falls back to the add time.
        if (news.getIssueTime() == null) {
            news.setIssueTime(data.getAddTime());
        }
        news.setKeywordList(data.getKeywordList());
        return news;
    }
}
