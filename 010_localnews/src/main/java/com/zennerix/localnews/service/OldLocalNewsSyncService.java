/*
 * Pulls legacy local news in pages and feeds each item through the processor chain, resuming from
 * a Redis checkpoint. sync reads the last stored issue time, or a fixed early default when none
 * exists, and starts the paging loop. Each page comes from listLocalForSync. Every item gets its
 * body from the search service before it is wrapped in a ProcesserContext. After each page, the
 * last item's issue time is written back to Redis, and the loop returns on the first null or empty
 * page.
 */
package com.zennerix.localnews.service;

import com.zennerix.localnews.constant.RedisKey;
import com.zennerix.localnews.processer.ProcesserChain;
import com.zennerix.localnews.processer.ProcesserContext;
import com.zennerix.localnews.spider.sync.feign.NewsSearchFeignService;
import com.zennerix.localnews.sync.dto.ESNewsContentDTO;
import com.zennerix.localnews.sync.third.dao.OldNewsMapper;
import com.zennerix.localnews.sync.vo.business.OldNews;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class OldLocalNewsSyncService {

    private static final Logger logger = LoggerFactory.getLogger(OldLocalNewsSyncService.class);

    private final OldNewsMapper oldNewsMapper;

    private final NewsSearchFeignService newsSearchFeignService;

    private final RedisStringAdapter redisStringAdapter;

    private final ProcesserChain processerChain;

    @Autowired
    public OldLocalNewsSyncService(OldNewsMapper oldNewsMapper,
                                   NewsSearchFeignService newsSearchFeignService,
                                   RedisStringAdapter redisStringAdapter,
                                   ProcesserChain processerChain) {
        this.oldNewsMapper = oldNewsMapper;
        this.newsSearchFeignService = newsSearchFeignService;
        this.redisStringAdapter = redisStringAdapter;
        this.processerChain = processerChain;
    }

    public void sync() {
        // 从redis取出最后一次同步的时间
        KeyGenerator syncKey = RedisKey.OLD_LOCAL_NEWS_NEWS_SYNC;
        // On a first run, or after the key is cleared, nothing is found and the walk starts from
        // the fixed early bound.
        Date lastModifyTime = redisStringAdapter.get(syncKey, Date.class);
        if (null == lastModifyTime) {
            String time = "1994-01-20 00:00:00";
            lastModifyTime = DateUtils.parseDateTime(time);
        }
        // id starts at 0 and is set back to 0 after each page, so paging here moves forward by
        // time only.
        excute(lastModifyTime, syncKey, 0L);
    }

    private void excute(Date limitDate, KeyGenerator syncKey, long id) {
        while (true) {
        List<OldNews> list = oldNewsMapper.listLocalForSync(id, limitDate);
        if (null == list || list.isEmpty()) {
            // 同步结束
            return;
        }
        for (OldNews news : list) {
            // 设置content
            news.setContent(getContent(news.getId()));
            // Each item gets a fresh context that holds only the news. Its content is set
            // beforehand so the chain sees the body, and a null content is still passed on.
            ProcesserContext<OldNews> context = new ProcesserContext<>();
            context.setData(news);
            processerChain.process(context);
        }
        // The checkpoint comes from the last element, so it advances correctly only if
        // listLocalForSync returns rows ordered by issue time. It is stored after the whole page,
        // so a failure mid-page leaves the previous checkpoint for the next sync.
        OldNews lastNews = list.get(list.size() - 1);
        // 把最后一条新闻的发布时间存入redis
        redisStringAdapter.set(syncKey, lastNews.getIssueTime());
        // The loop stops only once a page comes back empty.
        limitDate = lastNews.getIssueTime();
        // Every later page is bounded only by the advanced time.
        id = 0L;
        }
    }

    /**
     * Fetches one body by wrapping the id in a one-element array. A null response or an empty body
     * yields null, and only the first DTO's content is used.
     */
    private String getContent(Long newsId) {
        Long[] ids = new Long[1];
        ids[0] = newsId;
        ResponseEntity<List<ESNewsContentDTO>> responseEntity = newsSearchFeignService.get(ids);
        if (responseEntity != null) {
            List<ESNewsContentDTO> body = responseEntity.getBody();
            if (!CollectionUtils.isEmpty(body)) {
                return body.get(0).getContent();
            }
        }
        return null;
    }
}
