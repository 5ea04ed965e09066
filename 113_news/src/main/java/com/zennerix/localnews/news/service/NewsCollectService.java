package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.vo.NewsCollect;
import com.zennerix.newidea.component.bo.Message;

/**
 * 收藏
 */
public interface NewsCollectService {

    /**
     * 收藏或取消收藏（已收藏则取消）
     */
    Message collectNews(NewsCollect newsCollect, Integer platform, String areaCode);
}
