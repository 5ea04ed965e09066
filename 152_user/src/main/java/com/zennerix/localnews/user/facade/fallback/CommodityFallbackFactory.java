/*
 * Answers failed CommodityFeignService calls with an anonymous implementation built per failure.
 * It is registered under the default bean name derived from the class.
 */
package com.zennerix.localnews.user.facade.fallback;

import com.zennerix.localnews.user.dto.CommodityGoodsDTO;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import com.zennerix.localnews.user.facade.CommodityFeignService;

import feign.hystrix.FallbackFactory;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Fallback of CommodityFeignService: a failed call is logged and answered with an empty result.
 */
@Component
public class CommodityFallbackFactory implements FallbackFactory<CommodityFeignService> {

    private static final Logger log = LoggerFactory.getLogger(CommodityFallbackFactory.class);

    @Override
    public CommodityFeignService create(Throwable throwable) {
        return new CommodityFeignService() {

            @Override
            public ResponseEntity<CommodityGoodsDTO> getBriefGoodsById(String id) {
                // Logs only the failure message.
                log.error("CommodityFeignService.getBriefGoodsById failed: {}", throwable.getMessage());
                // Wraps a null body in a 200 response, so callers must null-check getBody()
                // instead of relying on the status. A timeout, for example, reaches the caller as
                // OK with no goods.
                return ResponseEntity.ok(null);
            }
        };
    }
}
