/*
 * Backs AdvertFeignService when an advert lookup fails. Feign's Hystrix integration passes the
 * failure cause to create, and the returned stub logs the call's arguments and the cause, then
 * answers 200 with an empty list. Callers then show no adverts instead of failing.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.AdvertFeignService;
import com.zennerix.localnews.news.model.vo.AdvertVO;

import feign.hystrix.FallbackFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 广告API回退
 */
@Component
public class AdvertFallbackFactory implements FallbackFactory<AdvertFeignService> {

    private static final Logger log = LogManager.getLogger(AdvertFallbackFactory.class);

    @Override
    public AdvertFeignService create(Throwable throwable) {
        return new AdvertFeignService() {
            @Override
            public ResponseEntity<List<AdvertVO>> getAdvertsByType(String type, String areaCode, Long userId) {
                // The type, areaCode and userId are logged before the stack trace, so a failed
                // lookup can be tied to the request that caused it.
                log.error("getAdvertsByType,type:{},areaCode:{},userId : {}", type, areaCode, userId);
                log.error(throwable.getMessage(), throwable);
                // An empty ArrayList rather than null lets callers iterate the body without a null
                // check.
                return ResponseEntity.ok(new ArrayList<>());
            }
        };
    }
}
