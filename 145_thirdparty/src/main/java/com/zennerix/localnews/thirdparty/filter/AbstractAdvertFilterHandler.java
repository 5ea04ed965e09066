/*
 * Base for advert post-filters: AdvertFilterServiceImpl calls the public filter, which only
 * forwards to doFilter, and the list is changed in place, so later filters see earlier edits.
 */
package com.zennerix.localnews.thirdparty.filter;

import com.zennerix.localnews.thirdparty.param.AdvertisementParam;
import com.zennerix.localnews.thirdparty.vo.AdvertVO;

import java.util.List;

/**
 * 广告后置过滤器, 子类以 @AdverFilter 声明适用的广告位 (不声明时适用于所有广告位)
 */
public abstract class AbstractAdvertFilterHandler {

    /**
     * 过滤 (可增删改列表中的广告)
     *
     * @return false: 不再执行之后的过滤器
     */
    protected abstract boolean doFilter(List<AdvertVO> advertVOS, AdvertisementParam param);

    public boolean filter(List<AdvertVO> advertVOS, AdvertisementParam param) {
        return doFilter(advertVOS, param);
    }
}
