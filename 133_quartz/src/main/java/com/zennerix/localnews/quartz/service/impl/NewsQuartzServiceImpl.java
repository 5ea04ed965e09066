/*
 * Runs timer jobs over news. It rebuilds the hot search words from the recommended-news list,
 * pushes the first recommended title as a wake-up message, and publishes news waiting in the
 * unpublished status (-1). It also drops the hot level (2) from news the mapper reports as
 * expired, and forwards the participant-count job to the news service. The methods are independent
 * of each other. Only createHotword runs in a transaction.
 */
package com.zennerix.localnews.quartz.service.impl;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.quartz.domain.NewsQuartzMapper;
import com.zennerix.localnews.quartz.facade.NewsFeignService;
import com.zennerix.localnews.quartz.integration.PushMsgIntegService;
import com.zennerix.localnews.quartz.service.NewsQuartzService;
import com.zennerix.localnews.quartz.vo.News;
import com.zennerix.localnews.quartz.vo.NewsSearchWordBean;
import com.zennerix.localnews.quartz.vo.RecommendNewsBean;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 新闻定时任务服务
 */
@Service
public class NewsQuartzServiceImpl extends BaseService implements NewsQuartzService {

    /**
     * 新闻状态：未发布
     */
    private static final byte STATUS_UNPUBLISHED = -1;

    /**
     * 新闻状态：可用（已发布）
     */
    private static final byte STATUS_ENABLE = 1;

    /**
     * 热门新闻的展示标签
     */
    private static final int HOT_SHOW_LEVEL = 2;

    /**
     * 没有标签时的展示级别
     */
    private static final int DEFAULT_SHOW_LEVEL = 0;

    @Autowired
    private NewsQuartzMapper newsQuartzMapper;

    @Autowired
    private NewsFeignService newsFeignService;

    @Autowired
    private PushMsgIntegService pushMsgIntegService;

    /**
     * 用当前推荐新闻的标题重建热门搜索词
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void createHotword() {
        // The same recommended list, queried with a null argument, also feeds execWakeup.
        List<RecommendNewsBean> recommendNews = newsQuartzMapper.noticeRecommendNewsList(null);
        List<NewsSearchWordBean> words = new ArrayList<>();
        Date now = new Date();
        for (RecommendNewsBean news : recommendNews) {
            // Blank titles are skipped. Sort comes from the list size, so it stays 1, 2, 3 without
            // gaps. For example, titles A, blank, B give A sort 1 and B sort 2.
            if (StringUtils.isBlank(news.getTitle())) {
                continue;
            }
            NewsSearchWordBean word = new NewsSearchWordBean();
            word.setId(nextSequence());
            word.setTitle(news.getTitle());
            word.setSort(words.size() + 1);
            word.setCreateTime(now);
            words.add(word);
        }
        // With no usable title it returns before the delete, so the previous hot words are kept
        // instead of being wiped.
        if (words.isEmpty()) {
            return;
        }
        // Delete and insert share the rollbackFor Exception transaction, so a failing batch insert
        // also undoes the delete.
        newsQuartzMapper.delete();
        newsQuartzMapper.insertBatch(words);
    }

    /**
     * 推送一条推荐新闻唤醒用户
     */
    @Override
    public void execWakeup() {
        List<RecommendNewsBean> recommendNews = newsQuartzMapper.noticeRecommendNewsList(null);
        if (recommendNews.isEmpty()) {
            return;
        }
        // Only the first entry is pushed, with the fixed "今日热点" title; the rest of the list is
        // ignored.
        RecommendNewsBean news = recommendNews.get(0);
        pushMsgIntegService.pushMsg(PushMessage.build("今日热点", news.getTitle()));
    }

    /**
     * 到了发布时间的未发布新闻改为可用
     */
    @Override
    public void publish() {
        // The mapper decides which unpublished news are due. Each is switched to STATUS_ENABLE by
        // its own update, not as one batch.
        List<News> newsList = newsQuartzMapper.listForPublish(STATUS_UNPUBLISHED);
        for (News news : newsList) {
            newsQuartzMapper.updateStatusById(news.getId(), STATUS_ENABLE);
            logger.info("新闻[{}]已定时发布", news.getId());
        }
    }

    /**
     * 热门过期的新闻去掉热门标签，展示级别改为剩余标签中最小的
     */
    @Override
    public void hotExpire() {
        List<News> newsList = newsQuartzMapper.getExpireHotList(HOT_SHOW_LEVEL);
        for (News news : newsList) {
            // showLevelDetail is split on commas, trimmed, cleared of empty items and of "2", then
            // sorted as strings. For example, "3, 2,1" becomes ["1", "3"].
            List<String> levels = StringUtils.isBlank(news.getShowLevelDetail()) ? new ArrayList<>()
                    : Arrays.stream(news.getShowLevelDetail().split(","))
                    .map(String::trim)
                    .filter(e -> !e.isEmpty() && !e.equals(String.valueOf(HOT_SHOW_LEVEL)))
                    .sorted()
                    .collect(Collectors.toList());
            // The first remaining level becomes showLevel; with none left it is DEFAULT_SHOW_LEVEL
            // 0 and the detail becomes "". In the example, showLevel is 1 and the detail "1,3". A
            // non-numeric leftover makes Integer.valueOf throw, which ends the loop.
            Integer showLevel = levels.isEmpty() ? DEFAULT_SHOW_LEVEL : Integer.valueOf(levels.get(0));
            newsQuartzMapper.updateLevelById(news.getId(), showLevel, String.join(",", levels));
            logger.info("新闻[{}]热门已过期", news.getId());
        }
    }

    @Override
    public void calcParticipantsNum() {
        // No local work; the count is done by the news service behind the feign client.
        newsFeignService.calcParticipantsNum();
    }
}
