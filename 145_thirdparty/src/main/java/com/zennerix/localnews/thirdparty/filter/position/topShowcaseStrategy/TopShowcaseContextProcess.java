/*
 * Decides per advert whether a top-showcase entry should be dropped because the area has nothing
 * behind its jump target, querying the merchant integration by the request's areaCode.
 */
package com.zennerix.localnews.thirdparty.filter.position.topShowcaseStrategy;

import com.zennerix.localnews.integration.MerchantIntegrationService;
import com.zennerix.localnews.thirdparty.enums.FollowActEnum;
import com.zennerix.localnews.thirdparty.param.AdvertisementParam;
import com.zennerix.localnews.thirdparty.vo.AdvertVO;

import java.util.Objects;

import org.springframework.stereotype.Component;

/**
 * 顶部橱窗特定类型广告的处理: 广告跳转的活动在请求地区没有时, 不展示该广告
 * (红花夺宝: 地区最新的开宝箱; 商品活动: 地区的商户活动商品)
 */
@Component
public class TopShowcaseContextProcess {

    private final MerchantIntegrationService merchantIntegrationService;

    public TopShowcaseContextProcess(MerchantIntegrationService merchantIntegrationService) {
        this.merchantIntegrationService = merchantIntegrationService;
    }

    /**
     * @return true: 删除该广告
     */
    public boolean removeInfo(AdvertVO advertVO, AdvertisementParam param) {
        // Only these two follow actions trigger a lookup, one remote call per advert, so N such
        // adverts make N lookups; any other followAct keeps the advert.
        if (Objects.equals(advertVO.getFollowAct(), FollowActEnum.JUMP_RED_FLOWER.getType())) {
            return Objects.isNull(merchantIntegrationService.getLotteryInfo(param.getAreaCode()));
        }
        if (Objects.equals(advertVO.getFollowAct(), FollowActEnum.JUMP_GOODS_ACTIVE.getType())) {
            return Objects.isNull(merchantIntegrationService.getActivityGoodsInfo(param.getAreaCode()));
        }
        return false;
    }
}
