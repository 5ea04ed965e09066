/*
 * When deleting a user's merchant info fails, Hystrix calls create with the cause. The fallback
 * logs it and answers HTTP 200 with false.
 */
package com.zennerix.localnews.admin.facade.fallback;

import com.zennerix.localnews.admin.facade.MerchantFeignService;
import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 商户服务远程接口 降级处理
 */
@Component("adminMerchantFallbackFactory")
public class MerchantFallbackFactory implements FallbackFactory<MerchantFeignService> {

    private static final Logger log = LoggerFactory.getLogger(MerchantFallbackFactory.class);

    @Override
    public MerchantFeignService create(Throwable throwable) {
        return new MerchantFeignService() {
            @Override
            public ResponseEntity<Boolean> deleteMerchantInfoByUid(Long userId) {
                log.error("deleteMerchantInfoByUid failed: {}", throwable.getMessage(), throwable);
                // false tells the caller that the deletion did not complete.
                return ResponseEntity.ok(false);
            }
        };
    }
}
