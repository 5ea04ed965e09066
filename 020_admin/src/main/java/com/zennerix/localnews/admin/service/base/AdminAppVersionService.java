/*
 * Declares admin operations on app versions: paged listing, lookup by id, two overloads for status
 * changes, and adding a version.
 */
package com.zennerix.localnews.admin.service.base;

import com.zennerix.localnews.common.dto.AppVersionDTO;
import com.zennerix.localnews.admin.param.AppVersionParam;
import com.zennerix.localnews.common.vo.AppVersion;
import com.zennerix.newidea.component.vo.PageWarper;

public interface AdminAppVersionService {
    PageWarper<AppVersionDTO> getAppVersionList(AppVersionParam param);

    AppVersionDTO getAppVersionById(Long id);

    /**
     * This overload takes ids as strings, plus a new state and an oldState value.
     */
    int updateAppVersionStatusById(String[] ids, Byte state, Byte oldState);

    int updateAppVersionStatusById(AppVersion appVersion);

    int addAppVersionDetail(AppVersion appVersion);
}
