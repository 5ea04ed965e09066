/*
 * Builds a fresh local News from an admin-edited record by copying its same-named properties. It
 * then sets the keywords and turns a null top, kind-top or hot flag into 1. The kind name is
 * looked up in the kind table only when the copy left it null.
 */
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
        // flags the admin left out count as "no" (1)
        news.setTop(data.getTop() == null ? (byte) 1 : data.getTop());
        news.setKindTop(data.getKindTop() == null ? (byte) 1 : data.getKindTop());
        news.setHot(data.getHot() == null ? (byte) 1 : data.getHot());
        if (news.getKindName() == null) {
            news.setKindName(getKind(data.getKindId()).getName());
        }
        return news;
    }
}
