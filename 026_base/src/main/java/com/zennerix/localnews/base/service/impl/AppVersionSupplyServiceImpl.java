/*
 * Version strings are compared numerically, part by part, through isHighVersion. getAppVersion
 * uses it both to pick the newest entry and to decide whether that entry beats the caller.
 * getPublishState and getAppVersion read the same enabled list for the caller's platform and
 * channel: one looks for the caller's version under review, the other leaves reviewed entries out.
 */
package com.zennerix.localnews.base.service.impl;

import com.zennerix.localnews.base.domain.BaseAppVersionMapper;
import com.zennerix.localnews.base.service.AppVersionSupplyService;
import com.zennerix.localnews.common.dto.AppVersionDTO;
import com.zennerix.localnews.common.vo.BasicParam;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Client versions: the newest enabled version of the caller's platform and channel, the review
 * (提包) state of the caller's version, and dotted version comparison.
 */
@Service
public class AppVersionSupplyServiceImpl implements AppVersionSupplyService {

    /**
     * app_version.publish_state of a version under app-store review
     */
    private static final int PUBLISHING = 1;

    private final BaseAppVersionMapper baseAppVersionMapper;

    public AppVersionSupplyServiceImpl(BaseAppVersionMapper baseAppVersionMapper) {
        this.baseAppVersionMapper = baseAppVersionMapper;
    }

    /**
     * True when the caller's own version is under review on its platform and channel.
     */
    @Override
    public Boolean getPublishState(BasicParam param) {
        // A missing param or blank current version can never be under review, so the query is
        // skipped.
        if (param == null || StringUtils.isBlank(param.getCurVer())) {
            return false;
        }
        // Plain string equality is used here, unlike isHighVersion, so a stored "1.2.0" does not
        // match a caller sending "1.2".
        return baseAppVersionMapper.listEnabled(param.getPlatform(), param.getChnl()).stream()
                .anyMatch(v -> Objects.equals(v.getVersion(), param.getCurVer()) && Objects.equals(v.getPublishState(), PUBLISHING));
    }

    @Override
    public boolean inWhiteList(String mobilePhone) {
        // A blank phone short-circuits to false before any count query runs.
        return StringUtils.isNotBlank(mobilePhone) && baseAppVersionMapper.countWhiteList(mobilePhone) > 0;
    }

    /**
     * @return 1 when currVer is higher than version, 0 when equal, -1 when lower; missing parts
     * count as 0 (1.2 equals 1.2.0)
     */
    @Override
    public int isHighVersion(String currVer, String version) {
        // defaultString turns null into "", whose split yields one empty part that toNumber reads
        // as 0. So null compares equal to "0".
        String[] a = StringUtils.defaultString(currVer).trim().split("\\.");
        String[] b = StringUtils.defaultString(version).trim().split("\\.");
        // Runs to the longer length, padding the shorter side with 0. For example, "1.10" against
        // "1.9" compares 10 with 9 and returns 1, a numeric rather than textual order.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? toNumber(a[i]) : 0;
            long y = i < b.length ? toNumber(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * The newest enabled version of the caller's platform and channel when it is higher than the
     * caller's version (or the caller sent none); null when the caller is up to date. Versions
     * under review are not offered. The second argument is not used for the choice.
     */
    @Override
    public AppVersionDTO getAppVersion(BasicParam param, String version) {
        List<AppVersionDTO> versions = baseAppVersionMapper.listEnabled(param.getPlatform(), param.getChnl());
        // Under-review entries are dropped first. The reduce then keeps whichever of two entries
        // is higher; on a tie the earlier one stays.
        AppVersionDTO latest = versions.stream().filter(v -> !Objects.equals(v.getPublishState(), PUBLISHING))
                .reduce((x, y) -> isHighVersion(y.getVersion(), x.getVersion()) > 0 ? y : x).orElse(null);
        if (latest == null) {
            return null;
        }
        // A blank caller version always gets the newest entry. Otherwise the entry is returned
        // only when it is strictly higher, so an equal version gives null.
        return StringUtils.isBlank(param.getCurVer()) || isHighVersion(latest.getVersion(), param.getCurVer()) > 0 ? latest : null;
    }

    private static long toNumber(String part) {
        // Non-digits are stripped, so "2beta" reads as 2 and "rc" as 0.
        String digits = part.replaceAll("\\D", "");
        // At most 18 digits are kept, which always fits a long (its maximum has 19 digits), so
        // parseLong cannot overflow.
        return digits.isEmpty() ? 0 : Long.parseLong(digits.length() > 18 ? digits.substring(0, 18) : digits);
    }
}
