package com.zennerix.localnews.news.service;

import com.zennerix.localnews.vo.NewsBriefInfoDto;

/**
 * 新闻服务
 */
public interface NewsService {

    /**
     * 获取新闻简略信息，新闻不存在时返回null
     */
    NewsBriefInfoDto getBriefInfo(Long newsId);

    /**
     * 定时发布：未发布的新闻改为可用
     */
    void publishNews(Long newsId);
}
