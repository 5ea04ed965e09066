/*
 * Declares app version lookups: publish state from request parameters, a mobile phone whitelist
 * check, comparison of two version strings, and version details.
 */
package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.dto.AppVersionDTO;
import com.zennerix.localnews.common.vo.BasicParam;

public interface AppVersionSupplyService {
    Boolean getPublishState(BasicParam param);

    boolean inWhiteList(String mobilePhone);

    int isHighVersion(String currVer, String version);

    AppVersionDTO getAppVersion(BasicParam param, String version);
}
