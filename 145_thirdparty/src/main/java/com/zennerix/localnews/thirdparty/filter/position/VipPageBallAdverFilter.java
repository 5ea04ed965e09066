/*
 * Passes the VIP page ball ad list through unchanged: doFilter neither reads nor edits the ads or
 * the request and returns true for every input, including an empty list.
 */
package com.zennerix.localnews.thirdparty.filter.position;

import com.zennerix.localnews.thirdparty.advert.annotation.AdverFilter;
import com.zennerix.localnews.thirdparty.constant.AdvertTypeEnum;
import com.zennerix.localnews.thirdparty.filter.AbstractAdvertFilterHandler;
import com.zennerix.localnews.thirdparty.param.AdvertisementParam;
import com.zennerix.localnews.thirdparty.vo.AdvertVO;

import java.util.List;

/**
 * @description: VIP页面球形广告过滤器，直接放行
 **/
@AdverFilter(AdvertTypeEnum.VIP_PAGE_BALL_ADVERT)
public class VipPageBallAdverFilter extends AbstractAdvertFilterHandler {


    @Override
    protected boolean doFilter(List<AdvertVO> advertVOS, AdvertisementParam param) {
        return true;
    }

}
