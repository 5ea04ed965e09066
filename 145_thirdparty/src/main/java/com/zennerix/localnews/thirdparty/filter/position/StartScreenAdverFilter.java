/*
 * Reduces the start screen slot to one randomly chosen ad. A list of zero or one ads is left as
 * is; otherwise an index is drawn and the list is pruned in place around that ad.
 */
package com.zennerix.localnews.thirdparty.filter.position;

import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.thirdparty.advert.annotation.AdverFilter;
import com.zennerix.localnews.thirdparty.constant.AdvertTypeEnum;
import com.zennerix.localnews.thirdparty.filter.AbstractAdvertFilterHandler;
import com.zennerix.localnews.thirdparty.param.AdvertisementParam;
import com.zennerix.localnews.thirdparty.vo.AdvertVO;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import java.util.List;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.RandomUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

/**
 * 开屏广告，随机跳动
 */
@AdverFilter(AdvertTypeEnum.START_SCREEN)
@Slf4j
public class StartScreenAdverFilter extends AbstractAdvertFilterHandler {

    @Autowired
    RedisStringAdapter redisStringAdapter;
    @Autowired
    UserIntegrationService userIntegrationService;
    @Override
    protected boolean doFilter(List<AdvertVO> advertVOS, AdvertisementParam param) {
        // With three ads nextInt(0, 3) picks 0, 1 or 2, since its upper bound is exclusive; the
        // size check skips the draw when there is nothing to choose.
        if (!CollectionUtils.isEmpty(advertVOS) && advertVOS.size() > 1) {
            // 开屏广告随机取1个
             int index = RandomUtils.nextInt(0, advertVOS.size());
            if (log.isDebugEnabled()) {
                log.debug("开屏广告有: {}个，随机选用角标: {}的幸运儿展示", advertVOS.size(), index);
            }
            // 移除多余广告
            AdvertVO adv = advertVOS.get(index);
            // Pruning is by material id, so every ad sharing the chosen ad's material id survives
            // and more than one entry can remain.
            advertVOS.removeIf(p -> !Objects.equals(p.getMaterialId(), adv.getMaterialId()));
        }
        return true;
    }
}
