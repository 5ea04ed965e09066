/*
 * Recomputes comment counts for one batch of news ids and writes each count back to its news row.
 * The caller must call build before run to set the batch number, the ids and the shared latch,
 * because run reads all three. For each id, run counts rows in news_reply and issues one update,
 * one id at a time. Each worker counts the latch down exactly once, so a thread awaiting it knows
 * when every batch has ended.
 */
package com.zennerix.localnews.sync.thread;

import com.zennerix.localnews.sync.primary.dao.NewsInfoSyncMapper;
import com.zennerix.localnews.sync.primary.dao.NewsMapper;
import com.zennerix.localnews.sync.vo.business.NewsCommentStatistic;
import com.zennerix.newidea.component.tools.SpringContextHolder;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Recounts the comments of one group of news ids (from news_reply) and writes them to the news
 * rows; counts the latch down when done, also after a failure.
 */
public class NewsCommentSyncThread implements Runnable {

    private static final Logger LOGGER = LoggerFactory.getLogger(NewsCommentSyncThread.class);

    private int index;
    private List<Long> idList;
    private CountDownLatch countDownLatch;

    public NewsCommentSyncThread build(int index, List<Long> idList, CountDownLatch countDownLatch) {
        this.index = index;
        this.idList = idList;
        this.countDownLatch = countDownLatch;
        return this;
    }

    @Override
    public void run() {
        try {
            // This class has no injection, so the mappers come from the context holder. The lookup
            // sits inside the try so that a lookup failure still reaches the finally.
            NewsInfoSyncMapper newsInfoSyncMapper = SpringContextHolder.getBean(NewsInfoSyncMapper.class);
            NewsMapper newsMapper = SpringContextHolder.getBean(NewsMapper.class);
            for (Long id : idList) {
                NewsCommentStatistic statistic = new NewsCommentStatistic();
                statistic.setId(id);
                // The table name is passed as an argument, so the same count query serves
                // news_reply here.
                statistic.setComments(newsInfoSyncMapper.selectNewsCommentCount("news_reply", id));
                newsMapper.updateNewsCommentById(statistic);
            }
            LOGGER.info("第{}组新闻评论数同步完成,共{}条", index, idList.size());
        } catch (Exception e) {
            // An exception stops the rest of the batch. Ids that were already updated stay
            // updated, and the error is only logged, not rethrown.
            LOGGER.error("第" + index + "组新闻评论数同步失败", e);
        } finally {
            // Counting down in finally releases the latch once per batch even on failure, so a
            // thread waiting in await is never left blocked by a failed batch.
            countDownLatch.countDown();
        }
    }
}
