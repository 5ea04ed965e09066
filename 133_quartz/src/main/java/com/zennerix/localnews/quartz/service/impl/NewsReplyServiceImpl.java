/*
 * Forwards the reply-status job to the news service through its feign client, with no local logic.
 * The bean is registered under the explicit name quartzNewsReplyService.
 */
package com.zennerix.localnews.quartz.service.impl;

import com.zennerix.localnews.quartz.facade.NewsFeignService;
import com.zennerix.localnews.quartz.service.NewsReplyService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 评论状态由新闻服务扫描更新
 */
@Service("quartzNewsReplyService")
public class NewsReplyServiceImpl implements NewsReplyService {

    @Autowired
    private NewsFeignService newsFeignService;

    @Override
    public void updateNewsReplyStatus() {
        newsFeignService.updateNewsReplyStatus();
    }
}
