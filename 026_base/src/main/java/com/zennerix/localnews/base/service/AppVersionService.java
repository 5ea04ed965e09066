package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.dto.AppVersionDTO;
import com.zennerix.localnews.common.vo.BasicParam;

/**
 * Client app version lookups; version strings compare as dotted numbers such as 1.1.1 against the
 * current version.
 */
public interface AppVersionService {

    /**
     * 获取最新版本
     *
     * @param param
     * @return
     */
    AppVersionDTO getAppVersion(BasicParam param);

    /**
     * 根据当前版本号返回渠道版本信息
     * @param param
     * @param channel
     * @return
     */
    AppVersionDTO getAppVersion(BasicParam param, String channel);

    /**
     * 判断指定key是否在白名单中
     *
     * @param key
     * @return
     */
    boolean inWhiteList(String key);

    /**
     * 比较参数版本号与当前版本的大小
     * @param paramVersionCode 参数版本号, 格式：1.1.1
     * @param nowVersion 当前版本号
     * @return
     *      大于0：大于当前版本
     *      等于0：等于当前版本
     *      小于0：小于当前版本
     */
    int isHighVersion(String paramVersionCode, String nowVersion);

}
