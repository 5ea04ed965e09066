/*
 * Applies a partial status change to an existing news in one transaction. modify loads the row,
 * copies only the non-null status fields onto it and stores them. It then calls clearNewsAging,
 * deletes the news tags and reruns the inherited updateNews on the changed row.
 */
package com.zennerix.localnews.channel.impl;

import com.zennerix.localnews.sync.vo.local.News;
import com.zennerix.localnews.sync.vo.local.NewsStatus;
import java.util.Arrays;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Status changes of a stored news (review status, status, top, hot): the news row is updated and
 * its pools are rebuilt, so a news that is no longer reviewed and available leaves the pools. An
 * unknown news is left alone.
 */
@Component
public class NewsStatusChannelServiceImpl extends AbstractNewsDataChannelServiceImpl<NewsStatus> {

    @Override
    public void save(NewsStatus data) {
        // A status with no news to attach to is only logged, and nothing is stored.
        logger.warn("新闻[{}]不存在,状态未更新", data.getId());
    }

    @Override
    public void remove(NewsStatus data) {
        // Removal is handled as a status change, and the boolean result is dropped.
        modify(data);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean modify(NewsStatus data) {
        News news = newsMapper.selectByPrimaryKey(data.getId());
        // An unknown id returns false without any writes.
        if (news == null) {
            return false;
        }
        // Null fields are passed as ignored properties, so a status with a single field set
        // changes only that field on the loaded row.
        BeanUtils.copyProperties(data, news, nullProperties(data));
        newsMapper.updateStatusByPrimaryKeySelective(news);
        clearNewsAging(news);
        // The tags of this news are deleted before updateNews runs on the same object as both
        // arguments.
        newsTagMapper.deleteByNewsId(news.getId());
        updateNews(news, news);
        return true;
    }

    private String[] nullProperties(NewsStatus data) {
        // Collects the names of NewsStatus properties whose getter returns null. A getter that
        // fails when invoked also counts as null, so that property is never copied.
        return Arrays.stream(BeanUtils.getPropertyDescriptors(NewsStatus.class))
                .filter(d -> d.getReadMethod() != null)
                .filter(d -> {
                    try {
                        return d.getReadMethod().invoke(data) == null;
                    } catch (ReflectiveOperationException e) {
                        return true;
                    }
                })
                .map(java.beans.PropertyDescriptor::getName).toArray(String[]::new);
    }

    @Override
    public Class<NewsStatus> supports() {
        return NewsStatus.class;
    }
}
