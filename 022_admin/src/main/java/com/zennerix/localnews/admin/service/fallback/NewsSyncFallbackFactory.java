/*
 * Hystrix fallback for the news sync Feign client. create receives the failure cause and returns
 * an implementation whose methods log it and answer HTTP 200 with a neutral body. Callers cannot
 * tell a failure from the status code and must check the body instead.
 */
package com.zennerix.localnews.admin.service.fallback;

import com.zennerix.localnews.admin.service.NewsSyncService;
import com.zennerix.localnews.admin.vo.News;
import com.zennerix.localnews.news.model.param.Keyword;
import com.zennerix.localnews.news.model.vo.PendingContent;
import java.util.Collections;
import java.util.List;
import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 新闻同步服务远程接口 降级处理
 */
@Component("adminNewsSyncFallbackFactory")
public class NewsSyncFallbackFactory implements FallbackFactory<NewsSyncService> {

    private static final Logger log = LoggerFactory.getLogger(NewsSyncFallbackFactory.class);

    @Override
    public NewsSyncService create(Throwable throwable) {
        return new NewsSyncService() {
            @Override
            public ResponseEntity save(News news) {
                log.error("save failed: {}", throwable.getMessage(), throwable);
                // A body of false marks the save as failed; the raw ResponseEntity type lets a
                // Boolean body through.
                return ResponseEntity.ok(false);
            }

            @Override
            public ResponseEntity<List<Keyword>> analysisContent(PendingContent pendingContent) {
                log.error("analysisContent failed: {}", throwable.getMessage(), throwable);
                // An empty keyword list rather than null, so callers can iterate it without a null
                // check.
                return ResponseEntity.ok(Collections.emptyList());
            }

            @Override
            public ResponseEntity updateStatus(News news) {
                log.error("updateStatus failed: {}", throwable.getMessage(), throwable);
                // The same false body as save, marking the status update as failed.
                return ResponseEntity.ok(false);
            }
        };
    }
}
