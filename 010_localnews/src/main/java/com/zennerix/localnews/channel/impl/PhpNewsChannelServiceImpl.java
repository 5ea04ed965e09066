/*
 * Channels News records into the news tables through the parent class's helpers. save and modify
 * first pass the record through PhpNewsConverter and run in a transaction. remove only writes the
 * incoming status onto the stored row. clear builds a minimal News and hands it to clearDirtyData.
 */
package com.zennerix.localnews.channel.impl;

import com.zennerix.localnews.convert.impl.PhpNewsConverter;
import com.zennerix.localnews.sync.vo.local.News;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class PhpNewsChannelServiceImpl extends AbstractNewsDataChannelServiceImpl<News> {

    private final PhpNewsConverter phpNewsConverter;

    @Autowired
    public PhpNewsChannelServiceImpl(PhpNewsConverter phpNewsConverter) {
        this.phpNewsConverter = phpNewsConverter;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(News data) {
        saveNews(phpNewsConverter.convert(data));
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void remove(News data) {
        // This is a soft delete: the row stays, and its status takes whatever value the incoming
        // record carries.
        newsMapper.updateStatusById(data.getId(), data.getStatus());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean modify(News data) {
        return modifyNews(phpNewsConverter.convert(data));
    }

    @Override
    public void clear(News data) {
        // Only id and status are copied, so clearDirtyData sees a News with every other field
        // unset.
        News news = new News();
        news.setId(data.getId());
        news.setStatus(data.getStatus());
        clearDirtyData(news);
    }

    @Override
    public Class<News> supports() {
        return News.class;
    }
}
