/*
 * Declares MyBatis queries that return DomainInfo lists: the domains available for a scene, an
 * optional view scene and an app id, and the landing-page view scenes that a given domain
 * publishes.
 */
package com.zennerix.localnews.base.domain;

import com.zennerix.localnews.common.entity.DomainInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DomainExtendMapper {

    /**
     * 根据场景和查看的场景可用的域名
     */
    List<DomainInfo> selectAvailableDomainByScene(@Param("scene") byte scene, @Param("viewScene") Byte viewScene, @Param("appId") String appId);

    /**
     * 根据域名查询其发布的落地页场景
     */
    List<DomainInfo> getViewSceneByDomain(@Param("domain") String domain);

}
