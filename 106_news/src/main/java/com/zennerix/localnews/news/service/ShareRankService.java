package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.model.dto.ShareContentDTO;

import java.util.List;

//分享榜单服务
public interface ShareRankService {
    /**
     * 排行榜展示数据
     * @param page_code
     * @return
     */
    List<ShareContentDTO> getTopPost(String page_code);

    /**
     * 更新缓存
     */
    void refreshCache();
}
