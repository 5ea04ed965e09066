/*
 * Supplies the fallback for the virtual-user client. After a failure, each method logs the
 * captured cause and returns a 200 response with a neutral value. The existence check answers
 * false and both list queries answer an empty list, so callers proceed as if no virtual users
 * matched.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.VirtaulUserFacadeService;
import com.zennerix.localnews.news.model.dto.VirtualUserOverviewDTO;
import com.zennerix.localnews.news.model.param.VirtualUserQueryParam;
import com.zennerix.localnews.news.model.param.VirtualUserRandomQueryParam;
import com.zennerix.localnews.news.model.vo.VirtualUser;
import com.google.common.collect.Lists;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class VirtaulUserFallbackFactory implements FallbackFactory<VirtaulUserFacadeService> {

    private static final Logger log = LoggerFactory.getLogger(VirtaulUserFallbackFactory.class);

    @Override
    public VirtaulUserFacadeService create(Throwable throwable) {

        return new VirtaulUserFacadeService() {

            @Override
            public ResponseEntity<Boolean> exists(Long userId) {
                log.error(throwable.getMessage(), throwable);
                // Answers false on failure, so any user id is treated as not virtual while the
                // remote call fails.
                return ResponseEntity.ok(Boolean.FALSE);
            }

            @Override
            public ResponseEntity<List<VirtualUser>> getRandom(VirtualUserRandomQueryParam param) {
                log.error(throwable.getMessage(), throwable);
                // Returns an empty mutable list whatever the random-query param asked for.
                return ResponseEntity.ok(Lists.newArrayList());
            }

            @Override
            public ResponseEntity<List<VirtualUserOverviewDTO>> list(VirtualUserQueryParam param) {
                log.error(throwable.getMessage(), throwable);
                // Returns an empty list for any filter in the query param, matching the random
                // query above.
                return ResponseEntity.ok(Lists.newArrayList());
            }
        };
    }
}
