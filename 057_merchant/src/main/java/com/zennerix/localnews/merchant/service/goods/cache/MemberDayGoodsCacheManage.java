/*
 * Keeps a per-area Redis hash that maps an industry category id to its count of activity goods.
 * resetCountActivityCount looks up the merchant, counts member-day and discount-group goods for
 * that merchant's area and category through the mapper, and writes the total. getMemberGoodsCount
 * reads the same field back. Both methods build the key through one helper, so reads land on the
 * hash that resets write. Because the reset runs asynchronously, a read right after it may still
 * see the previous value.
 */
package com.zennerix.localnews.merchant.service.goods.cache;

import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsCategoryRelationMapper;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

@Slf4j
@Component
@AllArgsConstructor
public class MemberDayGoodsCacheManage {

    private final MerchantInfoFacadeService merchantInfoDbService;

    private final RedisHashMapAdapter redisHashMapAdapter;

    private final MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper;


    /**
     * Runs on the "activityGoodsCountAsyncExecutor" pool, so the caller returns before the count
     * is written, and an exception raised here does not reach the caller.
     */
    @Async("activityGoodsCountAsyncExecutor")
    public void resetCountActivityCount(Long merchantId) {
        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantId);
        String merchantAreaCode = merchantInfo.getAreaCode();
        int memberDayGoodsCount = merchantGoodsCategoryRelationMapper.countMemberDayGoodsCount(merchantAreaCode, merchantInfo.getCategoryId());
        int discountGroupGoodsCount = merchantGoodsCategoryRelationMapper.countDiscountGroupGoodsCount(merchantAreaCode, merchantInfo.getCategoryId());
        // The stored figure adds both kinds, e.g. 3 member-day goods plus 2 discount-group goods
        // in the same area and category are written as 5.
        int activityGoodsCount = memberDayGoodsCount + discountGroupGoodsCount;

        log.info("重新统计{}地区编码，{}行业的活动商品信息, 活动数量为：{}", merchantAreaCode, merchantInfo.getCategoryId(), activityGoodsCount);
        // The hash field is the category id in string form, so readers must pass the same id to
        // find it.
        redisHashMapAdapter.put(getIndustryMemberGoodsCountKey(merchantAreaCode), merchantInfo.getCategoryId().toString(), activityGoodsCount);
    }

    /**
     * industryId must not be null, since its toString result is used as the hash field.
     */
    public Integer getMemberGoodsCount(String areaCode, Long industryId) {
        return redisHashMapAdapter.get(
                getIndustryMemberGoodsCountKey(areaCode),
                industryId.toString(),
                Integer.class);
    }

    /**
     * Appends the area code to a copy of the base key, giving one hash per area.
     */
    private KeyGenerator getIndustryMemberGoodsCountKey(String areaCode) {
        return RedisConfig.INDUSTRY_MEMBER_GOODS_COUNT.copy().appendKey(areaCode);
    }

}
