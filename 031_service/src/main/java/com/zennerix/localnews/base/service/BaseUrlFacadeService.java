/*
 * Declares lookups of base URLs and domains. Base URL info comes from available-domain parameters,
 * and view scenes are mapped both from scene to base URL and from domain to scenes. Single-string
 * getters cover short links, inner and outside H5 pages, app store and plain downloads, the app
 * icon, content and the server host. Of those getters, only the outside share URL takes a
 * parameter, a DomainViewScene.
 */
package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.constant.DomainScene;
import com.zennerix.localnews.common.param.GetAvailableDomainInfoParam;
import com.zennerix.localnews.common.param.GetViewSceneDomainInfoParam;
import com.zennerix.localnews.common.vo.BaseUrlInfo;
import com.zennerix.localnews.common.vo.ViewSceneBaseUrl;
import com.zennerix.localnews.common.vo.ViewSceneInfo;

import java.util.List;

public interface BaseUrlFacadeService {

    /**
     * Takes available-domain parameters; getBaseUrlByViewScene returns the same data model with a
     * service name in place of the domain.
     */
    BaseUrlInfo getBaseUrlInfo(GetAvailableDomainInfoParam param);

    /**
     * 获取应用场景域名
     * 返回域名将与 >> 8800端口 >> 组合使用, 数据模型与getBaseUrlInfo保持一致, 域名字段替换为服务名字段
     */
    ViewSceneBaseUrl getBaseUrlByViewScene(GetViewSceneDomainInfoParam param);

    /**
     * 根据当前机房返回域名对应的应用场景
     * @return 场景数据数组
     */
    List<ViewSceneInfo> getViewSceneByDomain(String _domain);

    /**
     * 获取短链域名
     */
    String getShortLinkBaseUrl();

    /**
     * 获取内站域名
     */
    String getInnerH5BaseUrl();

    /**
     * 获取外站域名
     */
    String getOutSideShareBaseUrl(DomainScene.DomainViewScene domainViewScene);

    /**
     * 获取应用宝应用下载链接
     */
    String getDownloadYYBUrl();

    /**
     * 获取App图标地址
     */
    String getAppIconUrl();

    /**
     * 获取图片物理服务的IP地址
     */
    String getContentViewSceneBaseUrl();

    /**
     * 获取应用下载地址
     */
    String getDownloadUrl();

    /**
     * 获取后台应用服务的访问地址
     */
    String getServerHostBaseUrl();

}
