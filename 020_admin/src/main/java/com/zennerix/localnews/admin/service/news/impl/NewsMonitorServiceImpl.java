/*
 * Saves, loads and removes news monitor conditions, each with its area rows, its index rows and
 * one scheduled task per index. Saving writes the condition, replaces all its area and index rows
 * with the given ones, and then registers a task for each index whose fire hour is valid. Tasks
 * are keyed by index id, so removeTask must read the stored indexes before they are replaced or
 * before the condition is removed.
 */
package com.zennerix.localnews.admin.service.news.impl;

import com.zennerix.localnews.admin.domain.NewsMonitorAreaMapper;
import com.zennerix.localnews.admin.domain.NewsMonitorIndexMapper;
import com.zennerix.localnews.admin.domain.NewsMonitorMapper;
import com.zennerix.localnews.admin.param.MonitorTaskBuildParam;
import com.zennerix.localnews.admin.param.NewsMonitorConditionParam;
import com.zennerix.localnews.admin.param.NewsMonitorParam;
import com.zennerix.localnews.admin.service.QuartzIntegrationService;
import com.zennerix.localnews.admin.service.news.NewsMonitorService;
import com.zennerix.localnews.admin.vo.NewsMonitorAreaInfoBean;
import com.zennerix.localnews.admin.vo.NewsMonitorBean;
import com.zennerix.localnews.admin.vo.NewsMonitorIndexBean;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import com.github.pagehelper.PageHelper;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 新闻监控条件：主表、关联区域、指标，每个指标一个定时任务（由定时任务服务按触发小时执行）
 */
@Service
public class NewsMonitorServiceImpl extends BaseService implements NewsMonitorService {

    private final NewsMonitorMapper newsMonitorMapper;

    private final NewsMonitorAreaMapper newsMonitorAreaMapper;

    private final NewsMonitorIndexMapper newsMonitorIndexMapper;

    private final QuartzIntegrationService quartzIntegrationService;

    @Autowired
    public NewsMonitorServiceImpl(NewsMonitorMapper newsMonitorMapper, NewsMonitorAreaMapper newsMonitorAreaMapper,
                                  NewsMonitorIndexMapper newsMonitorIndexMapper,
                                  QuartzIntegrationService quartzIntegrationService) {
        this.newsMonitorMapper = newsMonitorMapper;
        this.newsMonitorAreaMapper = newsMonitorAreaMapper;
        this.newsMonitorIndexMapper = newsMonitorIndexMapper;
        this.quartzIntegrationService = quartzIntegrationService;
    }

    @Override
    public PageWarper<NewsMonitorBean> queryByParam(NewsMonitorParam param) {
        PageHelper.startPage(param);
        return new PageWarper<>(newsMonitorMapper.queryByPage(param));
    }

    @Override
    public Message save(NewsMonitorConditionParam param) {
        NewsMonitorBean entity = new NewsMonitorBean();
        entity.setId(param.getId());
        entity.setName(param.getName());
        entity.setGlobalFlag(param.getGlobalFlag());
        entity.setMonitorType(param.getMonitorType());
        entity.setKindId(param.getKindId());
        // The entity shares the param's index list, so the ids set on its items in the insert loop
        // below are the same ids the task loop uses later.
        entity.setMonitorIndexList(param.getMonitorIndexList());
        Message message;
        if (entity.getId() != null) {
            // 旧指标的定时任务按库中的指标查找，先于指标重写删除
            removeTask(entity.getId());
            message = Message.build(newsMonitorMapper.update(entity));
        } else {
            // A new condition takes its id from BaseService's nextId before the insert, so the
            // area and index rows can point at it.
            entity.setId(nextId());
            message = Message.build(newsMonitorMapper.insert(entity));
        }

        // Areas and indexes are replaced wholesale: all old rows go, then the given ones are
        // inserted with fresh ids.
        newsMonitorAreaMapper.removeAll(entity.getId());
        // Example: "a,,b" gives two area rows, a and b. A null or empty areaCodes gives none,
        // because split drops empty pieces.
        for (String areaCode : StringUtils.split(StringUtils.defaultString(param.getAreaCodes()), ",")) {
            NewsMonitorAreaInfoBean area = new NewsMonitorAreaInfoBean();
            area.setId(nextId());
            area.setNewsMonitorId(entity.getId());
            area.setAreaCode(areaCode);
            newsMonitorAreaMapper.insert(area);
        }
        newsMonitorIndexMapper.removeAll(entity.getId());
        for (NewsMonitorIndexBean index : param.getMonitorIndexList()) {
            // Every index gets a new id on each save, even one that already had an id.
            index.setId(nextId());
            index.setMonitorId(entity.getId());
            newsMonitorIndexMapper.insert(index);
        }

        for (NewsMonitorIndexBean index : entity.getMonitorIndexList()) {
            // 触发时间是小时 [0-23]，不合规的指标不建任务
            if (!NumberUtils.isDigits(index.getFireTime()) || NumberUtils.toInt(index.getFireTime()) > 23) {
                // Example: fire time "8" or "08" schedules at hour 8, while "24", "-1" or "8.5" is
                // logged and skipped. The index rows for skipped times are still stored.
                logger.error("配置监控[{}]下的监控指标时间错误，错误的时间是：[{}]", entity.getName(), index.getFireTime());
                continue;
            }
            MonitorTaskBuildParam task = new MonitorTaskBuildParam();
            task.setMonitorId(entity.getId());
            task.setIndexId(index.getId());
            task.setName(entity.getName());
            task.setFireTime(index.getFireTime());
            task.setKindId(entity.getKindId());
            // The task receives the raw comma-joined area codes, not the rows saved above.
            task.setAreaCodes(param.getAreaCodes());
            task.setNum(index.getNum());
            quartzIntegrationService.addMonitor(task);
        }
        // The returned message is built from the update or insert result alone.
        return message;
    }

    @Override
    public NewsMonitorBean get(Long id) {
        NewsMonitorBean entity = newsMonitorMapper.get(id);
        if (entity == null) {
            // A missing id yields an empty bean rather than null, and no area or index lookups
            // run.
            return new NewsMonitorBean();
        }
        entity.setRelationAreaInfos(newsMonitorAreaMapper.queryAll(id));
        entity.setMonitorIndexList(newsMonitorIndexMapper.queryAll(id));
        return entity;
    }

    @Override
    public Message remove(Long id) {
        // Tasks are removed first, while the index rows that name them can still be read.
        removeTask(id);
        return Message.build(newsMonitorMapper.remove(id));
    }

    private void removeTask(Long monitorId) {
        for (NewsMonitorIndexBean index : newsMonitorIndexMapper.queryAll(monitorId)) {
            quartzIntegrationService.removeMonitor(index.getId());
        }
    }
}
