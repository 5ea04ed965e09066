package com.zennerix.localnews.admin.service.news;

import com.zennerix.localnews.admin.param.NewsDetailStatisticsParam;
import com.zennerix.localnews.admin.param.NewsSourceStatisticsParam;
import com.zennerix.localnews.admin.vo.NewsSourceInfoBean;

import java.util.List;

/**
 * 新闻数据源统计
 */
public interface NewsSourceStatisticsService {

    /**
     * 按区域统计新闻数量
     *
     * @param param 区域（"全国"或不传为全部）
     * @return 统计列表
     */
    List<NewsSourceInfoBean> query(NewsSourceStatisticsParam param);

    /**
     * 统计区域下各新闻来源的新闻数量
     *
     * @param param 区域编码
     * @return 统计列表
     */
    List<NewsSourceInfoBean> queryDetail(NewsDetailStatisticsParam param);
}
