/*
 * MyBatis mapper for app version records per channel: listing as AppVersionDTO, lookup by id or by
 * channel and version string, insert and selective update, a combined status and force change over
 * several ids, and a force update keyed by channel and creation time.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.common.dto.AppVersionDTO;
import com.zennerix.localnews.admin.param.AppVersionParam;
import com.zennerix.localnews.common.vo.AppVersion;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 功能描述: 系统管理
 */
@Mapper
public interface AdminAppVersionMapper {

    List<AppVersionDTO> getAppVersionList(AppVersionParam param);

    AppVersion selectByPrimaryKey(Long id);

    /**
     * The Java argument versionCode reaches the statement under the name version; with a
     * single-object return, no match gives null and several matching rows make MyBatis throw.
     */
    AppVersion getAppVersionByVersion(@Param("channelId") Long channelId,@Param("version") String versionCode);

    int insertSelective(AppVersion AppVersion);

    int updateByPrimaryKeySelective(AppVersion appVersion);

    /**
     * Status and force are passed together to one statement for the given ids; both are boxed Byte
     * values, so either may be null.
     */
    int updateAppVersionStatusById(@Param("ids") String[] ids, @Param("status") Byte status, @Param("force") Byte force);

    /**
     * The channel id is bound as channelId and the Date as createTime, names that differ from the
     * Java parameters.
     */
    int updateForceByVersion(@Param("channelId") Long id, @Param("createTime") Date time);
}
