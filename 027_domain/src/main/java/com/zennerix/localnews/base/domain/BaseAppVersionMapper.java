/*
 * MyBatis mapper that reads the enabled app versions for a platform and channel, and counts how
 * often a phone number appears on the review white list.
 */
package com.zennerix.localnews.base.domain;

import com.zennerix.localnews.common.dto.AppVersionDTO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Published client versions (app_version) and the phone white list used while a version is under
 * app-store review (app_version_white_list).
 */
@Mapper
public interface BaseAppVersionMapper {

    /**
     * 平台(及渠道, 渠道为空的版本通用)下启用的版本, 新的在前
     */
    List<AppVersionDTO> listEnabled(@Param("platform") Integer platform, @Param("channel") String channel);

    /**
     * Returns how many white-list rows match the mobile number; any value above zero means the
     * number is listed.
     */
    int countWhiteList(@Param("mobile") String mobile);
}
