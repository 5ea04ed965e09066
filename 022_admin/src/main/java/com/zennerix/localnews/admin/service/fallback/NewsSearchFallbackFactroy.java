/*
 * Supplies the fallback used when a NewsElasticService call fails. create receives the failure's
 * Throwable and returns an implementation in which every method logs that Throwable with its stack
 * trace and returns null. Callers therefore get null instead of an exception and must check for it
 * before reading a response.
 */
package com.zennerix.localnews.admin.service.fallback;

import com.zennerix.localnews.news.model.dto.NewsDTO;
import com.zennerix.localnews.admin.dto.NewsDetailDTO;
import com.zennerix.localnews.news.model.param.AdminNewsPageParam;
import com.zennerix.localnews.model.param.NewsParam;
import com.zennerix.localnews.admin.service.NewsElasticService;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component("adminNewsSearchFallbackFactroy")
public class NewsSearchFallbackFactroy implements FallbackFactory<NewsElasticService> {
    private static final Logger LOGGER = LoggerFactory.getLogger(NewsSearchFallbackFactroy.class);
    @Override
    public NewsElasticService create(Throwable throwable) {
        // Each anonymous instance captures the throwable passed to this create call, so the logged
        // error is the one that triggered this particular fallback.
        return new NewsElasticService() {
            @Override
            public ResponseEntity save(NewsParam newsParam) {
                LOGGER.error(throwable.getMessage(),throwable);
                return null;
            }

            @Override
            public ResponseEntity<List<NewsDetailDTO>> multipleGet(Long[] ids) {
                LOGGER.error(throwable.getMessage(),throwable);
                return null;
            }

            @Override
            public ResponseEntity<NewsDTO> listNews(AdminNewsPageParam newsPageParam) {
                LOGGER.error(throwable.getMessage(),throwable);
                return null;
            }
        };
    }
}
