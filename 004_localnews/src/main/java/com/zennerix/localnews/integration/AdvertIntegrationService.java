/*
 * Wraps the advert client so that lookups by type never throw. The remote response body is
 * returned when present, and a null response, a missing body or any exception turns into an empty
 * list.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.facade.AdvertFeignService;
import com.zennerix.localnews.news.model.vo.AdvertVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * 广告服务对接
 *
 */
@Service
public class AdvertIntegrationService {
    private static final Logger log = LoggerFactory.getLogger(AdvertIntegrationService.class);

    private final AdvertFeignService advertFeignService;

    @Autowired
    public AdvertIntegrationService(AdvertFeignService advertFeignService) {
        this.advertFeignService = advertFeignService;
    }

    /**
     * 根据广告类型获得广告信息列表
     *
     * @param type
     * @param areaCode
     * @param userId
     * @return
     */
    public List<AdvertVO> getAdvertsByType(String type, String areaCode, Long userId) {
        try {
            ResponseEntity<List<AdvertVO>> entity = advertFeignService.getAdvertsByType(type, areaCode, userId);
            // Guards against a null response as well as a response without a body; either case
            // falls through to the empty list below.
            if (Objects.nonNull(entity) && entity.hasBody()) {
                return entity.getBody();
            }
        } catch (Exception e) {
            // SLF4J fills the three placeholders with type, areaCode and userId. Because e is an
            // extra last argument and a throwable, SLF4J logs it with its stack trace.
            log.error("请求biz服务失败, type: {}, areaCode: {}, userId: {}, ",type, areaCode, userId, e);
        }
        // A new mutable list on every failure path, so callers may add to it.
        return new ArrayList<>();
    }
}
