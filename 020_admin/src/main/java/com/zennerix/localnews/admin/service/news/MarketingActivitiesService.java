/*
 * Declares the console operations on marketing activities: creating and updating them, moving them
 * online and offline, paged listing, and loading one for editing. Most of them answer with a Json
 * result.
 */
package com.zennerix.localnews.admin.service.news;

import com.zennerix.localnews.admin.param.MarketingActivitiesInfoParam;
import com.zennerix.localnews.admin.param.MarketingActivitiesPageQueryParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.quartz.vo.MarketingActivities;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Date;

/**
 * 营销活动管理 (api/admin/marketingActivities)
 */
public interface MarketingActivitiesService {

    Json addMarketingActivities(String title, String author, String source, Date showTime, Date publishTime,
                                String[] showLevels, Integer deliveryType, String linkUrl, String[] areaCodes,
                                String[] coverUrls);

    /**
     * Unlike the add method, areaCodes here is one comma-joined string and deliveryType comes
     * after coverUrls, so callers must pass arguments in this order.
     */
    Json updateMarketingActivities(Long id, String title, String author, String source, Date showTime,
                                   Date publishTime, String[] showLevels, String linkUrl, String[] coverUrls,
                                   Integer deliveryType, String areaCodes);

    Json enableMarketingActivities(Long id);

    Json disableMarketingActivities(Long id);

    PageWarper<MarketingActivities> listForManage(MarketingActivitiesPageQueryParam param);

    Json<MarketingActivitiesInfoParam> findById(Long id);
}
