/*
 * Drops the advert whose name equals the configured filter name when the request's current version
 * compares below the configured supported version. A blank current version leaves the list
 * unchanged.
 */
package com.zennerix.localnews.thirdparty.filter.position;

import com.zennerix.localnews.thirdparty.advert.annotation.AdverFilter;
import com.zennerix.localnews.thirdparty.config.InviteShareAdvertProperties;
import com.zennerix.localnews.thirdparty.filter.AbstractAdvertFilterHandler;
import com.zennerix.localnews.thirdparty.param.AdvertisementParam;
import com.zennerix.localnews.thirdparty.vo.AdvertVO;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;

/**
 * 这个版本一些广告位不支持，所以需要做处理
 */
@Slf4j
@AdverFilter
public class VersionFilter extends AbstractAdvertFilterHandler {

    /**
     * Supplies both the supported version threshold and the advert name to drop.
     */
    @Resource
    private InviteShareAdvertProperties inviteShareAdvertProperties;

    @Override
    protected boolean doFilter(List<AdvertVO> advertVOS, AdvertisementParam param) {
        if (StringUtils.isNotBlank(param.getCurVer())) {
            // removeIf edits the caller's list in place, so later handlers see the shortened list.
            advertVOS.removeIf(p -> {
                // Only a negative comparison result leads to the name check.
                if (com.zennerix.newidea.component.tools.StringUtils.compareVersion(param.getCurVer(),
                        inviteShareAdvertProperties.getSupportVersion()) < 0) {
                    return Objects.equals(p.getName(), inviteShareAdvertProperties.getFilterAdvertName());
                }
                return false;
            });
        }
        // Returns true whether or not anything was removed.
        return true;
    }



}
