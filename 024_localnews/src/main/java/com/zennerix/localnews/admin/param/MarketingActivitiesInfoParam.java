package com.zennerix.localnews.admin.param;

import com.zennerix.localnews.admin.vo.NewsDeliveryArea;
import com.zennerix.localnews.quartz.vo.MarketingActivities;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A marketing activity with its delivery areas and its show levels as a list, as the console's
 * detail shows it.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class MarketingActivitiesInfoParam extends MarketingActivities {
    /** 投放区域 */
    private List<NewsDeliveryArea> areaList;
    /** 前端需要的数组形式 */
    private List<String> showLevelList;
}
