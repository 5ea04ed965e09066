/*
 * Declares the console's paged query of news reports and the update that records how a report was
 * handled, with the fields passed in a map.
 */
package com.zennerix.localnews.admin.service.news;

import com.zennerix.localnews.admin.param.NewsInformParam;
import com.zennerix.localnews.admin.vo.NewsInform;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Map;

/**
 * 新闻举报
 */
public interface AdminNewsInformService {

    PageWarper<NewsInform> queryNewsInforms(NewsInformParam newsInformParam);

    /**
     * Writes result, reply and operator (keys of the map) to the report with the map's id.
     */
    int updateByMap(Map<String, Object> map);
}
