/*
 * Wraps MemberDayFeignService so that callers get a plain store count instead of a remote
 * exception.
 */
package com.zennerix.localnews.market.integration;

import com.zennerix.localnews.market.facade.MemberDayFeignService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

import java.util.Objects;

/**
 * 会员日商品的适用门店
 */
@Component
public class MemberDayIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(MemberDayIntegrationService.class);

    private final MemberDayFeignService memberDayFeignService;

    public MemberDayIntegrationService(MemberDayFeignService memberDayFeignService) {
        this.memberDayFeignService = memberDayFeignService;
    }

    /**
     * 商品可使用的门店数量
     */
    public Integer getStoreList(Long goodsId) {
        // Returns 0 when the call throws, when the response is null, or when its body is null. A 0
        // therefore cannot be told apart from a goods item with no stores, and a failure shows
        // only in the error log.
        try {
            ResponseEntity<Integer> response = memberDayFeignService.getStoreNum(goodsId);
            if (Objects.nonNull(response) && Objects.nonNull(response.getBody())) {
                return response.getBody();
            }
        } catch (Exception e) {
            log.error("获取商品的门店数量失败, goodsId: {}", goodsId, e);
        }
        return 0;
    }
}
