package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.vo.AppVersion;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.common.vo.PublishMeta;

/**
 * app版本service
 */
public interface AppVersionService {
    /**
     * 获取'审核中'状态
     */
    Json<PublishMeta> getPublishState(int appType, String version, String channel, String mobileType);

    /**
     * 某个手机是否是白名单
     */
    boolean inWhiteList(String mobile);

    /**
     * 根据手机类型获取App版本
     */
    AppVersion getByMobileType(Integer mobileType);
}
