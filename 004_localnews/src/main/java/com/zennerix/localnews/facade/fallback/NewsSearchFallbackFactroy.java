/*
 * Backs NewsSearchFeignService when a news search or save call fails. Each of the five stubs logs
 * the cause and returns null in place of a ResponseEntity. Callers therefore receive null itself,
 * not an empty response, and must check the returned entity before calling getBody() or
 * getStatusCode().
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.NewsSearchFeignService;
import com.zennerix.localnews.news.model.dto.NewsDTO;
import com.zennerix.localnews.news.model.param.AdminNewsPageParam;
import com.zennerix.localnews.news.model.param.AdminNewsParam;
import com.zennerix.localnews.news.vo.News;
import com.zennerix.localnews.news.vo.NewsVO;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * @Description fallback
 */
@Component
public class NewsSearchFallbackFactroy implements FallbackFactory<NewsSearchFeignService> {

    private static final Logger LOGGER = LoggerFactory.getLogger(NewsSearchFallbackFactroy.class);

    /**
     * Receives the cause of a failed call. The anonymous stub captures throwable, so every method
     * can log the same cause.
     */
    @Override
    public NewsSearchFeignService create(Throwable throwable) {
        return new NewsSearchFeignService() {
            @Override
            public ResponseEntity<List<NewsVO>> multipleGet(Long[] newsId) {
                LOGGER.error(throwable.getMessage(), throwable);
                return null;
            }

            @Override
            public ResponseEntity<List<News>> listRecommendedNews(Long[] newsId) {
                LOGGER.error(throwable.getMessage(), throwable);
                return null;
            }

            @Override
            public ResponseEntity<List<News>> listTopNews(Integer size, String areaCode) {
                LOGGER.error(throwable.getMessage(), throwable);
                return null;
            }


            // The write returns null as well, so a failed save shows up to the caller only as the
            // missing entity and to operators only as the log line.
            @Override
            public ResponseEntity save(AdminNewsParam adminNewsParam) {
                LOGGER.error(throwable.getMessage(), throwable);
                return null;
            }


            @Override
            public ResponseEntity<NewsDTO> listNews(AdminNewsPageParam adminNewsPageParam) {
                LOGGER.error(throwable.getMessage(), throwable);
                return null;
            }
        };
    }
}
