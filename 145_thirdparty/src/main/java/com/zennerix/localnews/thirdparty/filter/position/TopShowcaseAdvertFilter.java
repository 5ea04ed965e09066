/*
 * Trims the top showcase ad list. Each ad is first passed to the showcase strategy context, which
 * decides whether it is removed; if more ads remain than the configured maximum, only the first
 * maximum many are kept in their original order. The list is changed in place and the method
 * returns true.
 */
package com.zennerix.localnews.thirdparty.filter.position;

import com.zennerix.localnews.thirdparty.advert.annotation.AdverFilter;
import com.zennerix.localnews.thirdparty.config.AdverProperties;
import com.zennerix.localnews.thirdparty.constant.AdvertTypeEnum;
import com.zennerix.localnews.thirdparty.enums.FollowActEnum;
import com.zennerix.localnews.thirdparty.filter.AbstractAdvertFilterHandler;
import com.zennerix.localnews.thirdparty.filter.position.topShowcaseStrategy.TopShowcaseContextProcess;
import com.zennerix.localnews.thirdparty.param.AdvertisementParam;
import com.zennerix.localnews.thirdparty.vo.AdvertVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

/**
 * 顶部橱窗广告
 */
@AdverFilter(AdvertTypeEnum.TOP_SHOWCASE)
@Slf4j
public class TopShowcaseAdvertFilter extends AbstractAdvertFilterHandler {

    private final TopShowcaseContextProcess contextProcess;
    private final AdverProperties adverProperties;


    @Override
    protected boolean doFilter(List<AdvertVO> advertVOS, AdvertisementParam param) {
        //先经过拦截器过滤
        advertVOS.removeIf(advert -> removeSpecificType(advert, param));
        //如果广告个数还大于最大个数说明没有特定型广告了，直接进行数量控制
        if (advertVOS.size() > adverProperties.getTopShowcaseMaxSize()) {
            // Example: with a maximum of 3 and 5 ads left after removal, indexes 0 to 2 are copied
            // and the last two are dropped; at or under the maximum nothing is copied.
            List<AdvertVO> newAdvertList = new ArrayList<>();
            int advertLength = 0;
            while (advertLength < adverProperties.getTopShowcaseMaxSize()) {
                AdvertVO advertVO = advertVOS.get(advertLength);
                newAdvertList.add(advertVO);
                advertLength++;
                //0半价0购，则将FollowAct设为0购，仅特殊顶部橱窗生效，其他默认保留类型
                if (Objects.equals(advertVO.getFollowAct(), FollowActEnum.JUMP_HALF_OFF_GOODS.getType())) {
                    // This half-off to zero-buy rewrite touches only ads that survive truncation,
                    // and only when truncation happens at all; a list already within the maximum
                    // keeps its follow actions.
                    advertVO.setFollowAct(FollowActEnum.JUMP_ZERO_BUY.getType());
                }

            }
            // Clearing and refilling the same list is how the trimmed result reaches the caller,
            // since the method returns only a flag.
            advertVOS.clear();
            advertVOS.addAll(newAdvertList);
        }
        return true;
    }

    /**
     * 根据广告类型进行拦截过滤  | 返回true为删除该类型广告
     */
    private boolean removeSpecificType(AdvertVO advertVO, AdvertisementParam param) {
        return contextProcess.removeInfo(advertVO, param);
    }

    public TopShowcaseAdvertFilter(TopShowcaseContextProcess contextProcess, AdverProperties adverProperties) {
        this.contextProcess = contextProcess;
        this.adverProperties = adverProperties;
    }
}
