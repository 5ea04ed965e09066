/*
 * Declares paged search, saving, loading and removal of news monitor conditions; saving and
 * removal answer with a Message.
 */
package com.zennerix.localnews.admin.service.news;

import com.zennerix.localnews.admin.param.NewsMonitorConditionParam;
import com.zennerix.localnews.admin.param.NewsMonitorParam;
import com.zennerix.localnews.admin.vo.NewsMonitorBean;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * 新闻监控条件的管理
 */
public interface NewsMonitorService {

    PageWarper<NewsMonitorBean> queryByParam(NewsMonitorParam param);

    /**
     * 新增或更新监控条件，连同关联区域、指标及其定时任务
     */
    Message save(NewsMonitorConditionParam param);

    NewsMonitorBean get(Long id);

    /**
     * Removal also drops the condition's scheduled tasks.
     */
    Message remove(Long id);
}
