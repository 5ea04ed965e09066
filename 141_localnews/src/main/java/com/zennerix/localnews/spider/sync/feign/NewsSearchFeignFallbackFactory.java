/*
 * Builds the client that Feign uses when a call to the search service fails. Each instance keeps
 * the Throwable that triggered it and logs that error with its stack trace on every call. It
 * returns a null ResponseEntity instead of a response, so callers must null-check the result
 * before reading its body.
 */
package com.zennerix.localnews.spider.sync.feign;

import com.zennerix.localnews.spider.sync.vo.NewsContentParam;
import com.zennerix.localnews.sync.dto.ESNewsContentDTO;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Fallback of the search service: logs the failure and answers null, which the callers treat as
 * "no content".
 */
@Component
public class NewsSearchFeignFallbackFactory implements FallbackFactory<NewsSearchFeignService> {

    private static final Logger log = LoggerFactory.getLogger(NewsSearchFeignFallbackFactory.class);

    /**
     * Feign calls this with the cause of the failed request, and the anonymous client below closes
     * over that cause.
     */
    @Override
    public NewsSearchFeignService create(Throwable throwable) {
        return new NewsSearchFeignService() {
            @Override
            public ResponseEntity<List<ESNewsContentDTO>> get(Long[] ids) {
                log.error(throwable.getMessage(), throwable);
                // A null response, rather than an empty list, marks the failure, so reading its
                // body without a check throws NullPointerException.
                return null;
            }

            @Override
            public ResponseEntity batchSave(List<NewsContentParam> newsContentParams) {
                log.error(throwable.getMessage(), throwable);
                return null;
            }
        };
    }
}
