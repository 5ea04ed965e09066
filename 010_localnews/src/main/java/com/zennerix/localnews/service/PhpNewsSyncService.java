/*
 * Pulls News rows in pages bounded by an add-time checkpoint held in Redis and sends each row
 * through the processor chain. With no stored checkpoint, the bound starts 14 days before now.
 * Each processed page moves the checkpoint to its last row's add time, and the loop stops on the
 * first null or empty page.
 */
package com.zennerix.localnews.service;

import com.zennerix.localnews.constant.RedisKey;
import com.zennerix.localnews.processer.ProcesserChain;
import com.zennerix.localnews.processer.ProcesserContext;
import com.zennerix.localnews.sync.second.dao.PhpSpiderNewsMapper;
import com.zennerix.localnews.sync.vo.local.News;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PhpNewsSyncService {

    private static final Logger logger = LoggerFactory.getLogger(PhpNewsSyncService.class);

    private final PhpSpiderNewsMapper phpSpiderNewsMapper;

    private final RedisStringAdapter redisStringAdapter;

    private final ProcesserChain processerChain;

    @Autowired(required = false)
    public PhpNewsSyncService(PhpSpiderNewsMapper phpSpiderNewsMapper,
                              RedisStringAdapter redisStringAdapter,
                              ProcesserChain processerChain) {
        this.phpSpiderNewsMapper = phpSpiderNewsMapper;
        this.redisStringAdapter = redisStringAdapter;
        this.processerChain = processerChain;
    }


    /**
     * synchronized stops two calls on this bean from paging at once and overwriting each other's
     * checkpoint. It has no effect across separate processes.
     */
    public synchronized void sync() {
        Date limitDate = redisStringAdapter.get(RedisKey.SPIDER_PHP_SYNC, Date.class);
        if (null == limitDate) {
            // Example: with no checkpoint, the bound is exactly 14 days (336 hours) before the
            // current moment.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, -14);
            limitDate = calendar.getTime();
        }
        execute(limitDate);
    }

    private void execute(Date limitDate) {
        while (true) {
        List<News> list = phpSpiderNewsMapper.listForSync(limitDate);
        if (null == list || list.isEmpty()) {
            // 同步结束
            return;
        }
        for (News news : list) {
            // Each row gets its own context holding only the news.
            ProcesserContext<News> context = new ProcesserContext<>();
            context.setData(news);
            processerChain.process(context);
        }
        // The checkpoint uses addTime, so it advances correctly only if listForSync orders rows by
        // add time. It is written after the whole page, so a failure mid-page leaves the old bound
        // for the next call.
        Date lastModifyTime = list.get(list.size() - 1).getAddTime();
        // 把最后一条新闻的添加时间存入redis
        redisStringAdapter.set(RedisKey.SPIDER_PHP_SYNC, lastModifyTime);
        // The loop moves on one page at a time until a page comes back empty.
        limitDate = lastModifyTime;
        }
    }

}
