/*
 * Subclasses pass a Redis key, a loader that returns a page of records for a cursor time, and a
 * getter for each record's time. syncAfter then loops over pages until a page is empty or the
 * cursor stops advancing.
 */
package com.zennerix.localnews.service.impl;

import com.zennerix.localnews.processer.ProcesserChain;
import com.zennerix.localnews.processer.ProcesserContext;
import com.zennerix.localnews.sync.vo.spider.BaseSyncBean;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Incremental sync of crawled records: reads the records changed after the time kept in Redis page by
 * page, runs each through the processer chain and moves the time on to the last record of the page.
 * Without a kept time the last 14 days are read.
 */
abstract class SpiderSyncSupport<T extends BaseSyncBean> {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    protected RedisStringAdapter redisStringAdapter;

    @Autowired
    protected ProcesserChain processerChain;

    protected void syncAfter(KeyGenerator syncKey, Function<Date, List<T>> pageLoader, Function<T, Date> timeOf) {
        Date limitTime = redisStringAdapter.get(syncKey, Date.class);
        if (limitTime == null) {
            limitTime = DateUtils.addField(new Date(), Calendar.DAY_OF_YEAR, -14);
        }
        int total = 0;
        while (true) {
            // The last record's time becomes the next cursor, so the loader's pages must be
            // ordered by that time or the records in between would be skipped.
            List<T> list = pageLoader.apply(limitTime);
            if (list == null || list.isEmpty()) {
                break;
            }
            for (T data : list) {
                ProcesserContext<T> context = new ProcesserContext<>();
                context.setData(data);
                // An exception from the chain leaves the loop before the cursor is saved, so the
                // next run reads the same page again.
                processerChain.process(context);
            }
            total += list.size();
            Date last = timeOf.apply(list.get(list.size() - 1));
            // Stops when the time does not advance. With a cursor of 10:00 and a page ending at
            // 10:00, the same page would come back forever.
            if (last == null || !last.after(limitTime)) {
                break;
            }
            limitTime = last;
            // The cursor is saved after each page, so a later failure resumes from the last
            // finished page.
            redisStringAdapter.set(syncKey, limitTime);
        }
        logger.info("同步[{}]结束,共{}条", syncKey, total);
    }
}
