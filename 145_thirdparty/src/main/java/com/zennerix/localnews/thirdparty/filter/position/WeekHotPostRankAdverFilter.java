/*
 * Sets the destination of weekly hot post ranking ads. Every ad whose follow action matches that
 * type gets its follow content and address set to the same target, chosen by the request channel;
 * ads of other types are left untouched.
 */
package com.zennerix.localnews.thirdparty.filter.position;

import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.common.constant.DomainScene;
import com.zennerix.localnews.thirdparty.advert.annotation.AdverFilter;
import com.zennerix.localnews.thirdparty.enums.FollowActEnum;
import com.zennerix.localnews.thirdparty.filter.AbstractAdvertFilterHandler;
import com.zennerix.localnews.thirdparty.param.AdvertisementParam;
import com.zennerix.localnews.thirdparty.vo.AdvertVO;

import java.util.List;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

/**
 * @description: 本周热贴榜广告过滤器
 **/
@AdverFilter
@Slf4j
public class WeekHotPostRankAdverFilter extends AbstractAdvertFilterHandler {

    private final DomainIntegrationService domainIntegrationService;

    public WeekHotPostRankAdverFilter(DomainIntegrationService domainIntegrationService) {
        this.domainIntegrationService = domainIntegrationService;
    }

    @Override
    protected boolean doFilter(List<AdvertVO> advertVOS, AdvertisementParam param) {
        advertVOS.forEach(advertVO -> {
            //判断广告是否为 本周热贴榜广告
            if (Objects.equals(advertVO.getFollowAct(), FollowActEnum.WEEK_HOT_POST_RANK.getType())) {
                //站外注册渠道跳转地址设置为动态h5地址
                if (Objects.equals(param.getChnl(), "outsideregister")) {
                    // Only the exact channel outsideregister gets the web page, built from the
                    // outside share base URL for the content view scene plus shareNewsTop.html;
                    // Objects.equals sends a null channel to the app route below.
                    String hotPostUrl = "shareNewsTop.html";
                    advertVO.setFollowContent(domainIntegrationService.getOutSideShareBaseUrl(DomainScene.DomainViewScene.CONTENT_VIEW) + hotPostUrl);
                    advertVO.setAddress(domainIntegrationService.getOutSideShareBaseUrl(DomainScene.DomainViewScene.CONTENT_VIEW) + hotPostUrl);
                } else {
                    // Every other channel points both fields at the in-app hot post ranking route.
                    advertVO.setFollowContent("wst://community/hotPostRankList");
                    advertVO.setAddress("wst://community/hotPostRankList");
                }

            }
        });
        return true;
    }
}
