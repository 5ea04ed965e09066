/*
 * Handles WeChat articles by converting each SpiderWechatNews into a News and passing it to the
 * base class's saveNews, modifyNews and clearDirtyData. remove does not delete anything. It only
 * sets the row's status from the incoming data. Each write method runs in a transaction that rolls
 * back on any exception.
 */
package com.zennerix.localnews.channel.impl;

import com.zennerix.localnews.convert.impl.WechatNewsConverter;
import com.zennerix.localnews.sync.primary.dao.NewsMapper;
import com.zennerix.localnews.sync.vo.local.News;
import com.zennerix.localnews.sync.vo.spider.SpiderWechatNews;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class WechatNewsChannelServiceImpl extends AbstractNewsDataChannelServiceImpl<SpiderWechatNews> {
    private final WechatNewsConverter wechatNewsConverter;
    private final NewsMapper newsMapper;

    /**
     * With required set to false, Spring can still build this bean when some constructor arguments
     * are missing.
     */
    @Autowired(required = false)
    public WechatNewsChannelServiceImpl(
            WechatNewsConverter wechatNewsConverter, NewsMapper newsMapper) {
        this.wechatNewsConverter = wechatNewsConverter;
        this.newsMapper = newsMapper;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(SpiderWechatNews data) {
        News localNews = wechatNewsConverter.convert(data);
        saveNews(localNews);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void remove(SpiderWechatNews data) {
        // Soft removal: the status value comes from the spider data itself.
        newsMapper.updateStatusById(data.getId(), data.getStatus());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean modify(SpiderWechatNews data) {
        return modifyNews(wechatNewsConverter.convert(data));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void clear(SpiderWechatNews data) {
        // This News carries only the region, id and status that clearDirtyData is given to work
        // with.
        News news = new News();
        news.setAreaDetail(data.getRegion());
        news.setId(data.getId());
        news.setStatus(data.getStatus());
        clearDirtyData(news);
    }

    @Override
    public Class<SpiderWechatNews> supports() {
        return SpiderWechatNews.class;
    }
}
