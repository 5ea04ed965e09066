package com.zennerix.localnews.convert.impl;

import com.zennerix.localnews.sync.vo.local.AdminNews;
import com.zennerix.localnews.sync.vo.local.News;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

/**
 * 运营后台新闻转换器: the admin's news fields onto a local news item.
 */
@Component
public class AdminNewsUpdateConverter extends AbstractConverter<AdminNews, News> {

    @Override
    public News convert(AdminNews data) {
        News news = new News();
        BeanUtils.copyProperties(data, news);
        news.setKeywordList(data.getKeywordList());
        return news;
    }
}
