/*
 * Backs MerchantFeignService when a merchant call fails. Feign passes the cause to create, and
 * each of the six stubs answers HTTP 200, either with a minimal DTO or with no body at all. Only
 * userMerchantInfo builds a body. Every other stub returns ResponseEntity.ok().build(), whose
 * getBody() is null.
 */
package com.zennerix.localnews.facade.fallback;


import com.zennerix.localnews.dto.GoodsInfoAndUserIdDTO;
import com.zennerix.localnews.dto.LotteryDetailFacadeDTO;
import com.zennerix.localnews.dto.MerchantOpenVipDTO;
import com.zennerix.localnews.dto.TopShowcaseDTO;
import com.zennerix.localnews.dto.MerchantUserDTO;
import com.zennerix.localnews.facade.MerchantFeignService;

import feign.hystrix.FallbackFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 商家相关接口
 *
 */
@Component
public class MerchantFallbackFactory implements FallbackFactory<MerchantFeignService> {

    private static final Logger log = LogManager.getLogger(MerchantFallbackFactory.class);

    @Override
    public MerchantFeignService create(Throwable throwable) {
        return new MerchantFeignService() {

            // Logs the cause first, so the real error stays in the log even though the caller sees
            // a success status.
            @Override
            public ResponseEntity<MerchantUserDTO> userMerchantInfo(Long userId) {
                log.error(throwable.getMessage(), throwable);
                // Builds a record that carries the requested userId and merchant status 0, so
                // callers get a non-null body tied to the same user they asked about.
                MerchantUserDTO merchantUserDTO = new MerchantUserDTO();
                merchantUserDTO.setUserId(userId);
                merchantUserDTO.setMerchantStatus(0);
                return ResponseEntity.ok(merchantUserDTO);
            }

            // Unlike its siblings, this stub does not log the cause. It answers 200 with no body,
            // so a failed goods lookup leaves nothing in the log.
            @Override
            public ResponseEntity<GoodsInfoAndUserIdDTO> getMerchantGoodsById(Long goodsId){
                return ResponseEntity.ok().build();
            }

            // The members below belong to the merchant client of the other service version (011);
            // they log the cause and answer an empty 200.
            @Override
            public ResponseEntity<MerchantOpenVipDTO> openMerchantVip(Long merchantId, Long userId) {
                log.error(throwable.getMessage(), throwable);
                return ResponseEntity.ok().build();
            }

            @Override
            public ResponseEntity<Boolean> paySuccessCallback(String orderNo) {
                log.error(throwable.getMessage(), throwable);
                return ResponseEntity.ok().build();
            }

            @Override
            public ResponseEntity<LotteryDetailFacadeDTO> getLotteryInfo(String areaCode) {
                log.error(throwable.getMessage(), throwable);
                return ResponseEntity.ok().build();
            }

            @Override
            public ResponseEntity<TopShowcaseDTO> getActivityGoodsInfo(String areaCode) {
                log.error(throwable.getMessage(), throwable);
                return ResponseEntity.ok().build();
            }
        };
    }
}
