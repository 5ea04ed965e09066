package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.vo.LocalCrumbsListVO;

/**
 * @Description: 本地圈属性相关功能
 */
public interface LocalCircleService {
    /**
     * @return
     * @Description: 获取顶部栏信息
     */
    LocalCrumbsListVO getLocalCrumbsInfo(String areaCode, String areaName);

    /**
     * 举报
     * @param operatorId
     * @return
     */
    Boolean reportCrumbsInfo(Long operatorId, String crumbsName,Integer type);
}
