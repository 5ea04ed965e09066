/*
 * Defines the service call that takes activity advert parameters and returns the matching advert
 * information as a DTO.
 */
package com.zennerix.localnews.merchant.service.activity;

import com.zennerix.localnews.merchant.dto.activity.ActivityAdvertInfoDTO;
import com.zennerix.localnews.merchant.param.activity.ActivityAdvertParam;

public interface ActivityService {

    /**
     * @param param 参数
     * @return 活动广告信息
     */
    ActivityAdvertInfoDTO activityAdvertUp(final ActivityAdvertParam param);
}
