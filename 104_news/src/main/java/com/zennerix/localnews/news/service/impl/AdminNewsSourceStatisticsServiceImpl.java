/*
 * Builds per-source news statistics for the admin side. query passes the filter to the statistics
 * mapper, then rewrites each row's source from a comma-separated code list into a readable area
 * name and keeps the first code as the row's area code. queryDetail returns the mapper's per-area
 * counts unchanged.
 */
package com.zennerix.localnews.news.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.admin.domain.NewsStatisticsMapper;
import com.zennerix.localnews.admin.param.NewsDetailStatisticsParam;
import com.zennerix.localnews.admin.param.NewsSourceStatisticsParam;
import com.zennerix.localnews.admin.service.news.NewsSourceStatisticsService;
import com.zennerix.localnews.admin.vo.NewsSourceInfoBean;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.StringUtils;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 新闻数据源统计Service
 *
 */
@Service
public class AdminNewsSourceStatisticsServiceImpl extends BaseService implements NewsSourceStatisticsService {
    @Autowired
    private NewsStatisticsMapper adminNewsStatisticsMapper;
    @Autowired
    private LocationIntegrationService locationIntegrationService;

    /**
     * 查询
     *
     * @return 统计列表
     */
    @Override
    public List<NewsSourceInfoBean> query(NewsSourceStatisticsParam param) {
        // The nationwide label is not an area code, so it is cleared to null before the param
        // reaches the mapper.
        if ("全国".equals(param.getSource())) {
            param.setSource(null);
        }
        List<NewsSourceInfoBean> result = adminNewsStatisticsMapper.countWithSource(param);
        for (NewsSourceInfoBean sourceInfo : result) {
            if (StringUtils.isNotEmpty(sourceInfo.getSource())) {
                // Only the first code counts: a source of "c1,c2" sets area code c1 and the name
                // found for c1. A source made only of commas, such as ",,", splits into an empty
                // array and gets the nationwide label instead.
                String[] areaArray = sourceInfo.getSource().split(",");
                if (areaArray.length != 0) {
                    String code = areaArray[0];
                    sourceInfo.setAreaCode(code);
                    LocationDTO locationDTO = locationIntegrationService.getLocationByGeocode(code);
                    if (logger.isDebugEnabled()) {
                        logger.debug("根据code:[{}]获取地区信息:[{}]", code, JSONObject.toJSONString(locationDTO));
                    }
                    // A null lookup result falls back to the nationwide label, so the row still
                    // gets a source.
                    sourceInfo.setSource(Objects.nonNull(locationDTO) ? locationDTO.getName() : "全国");
                } else {
                    sourceInfo.setSource("全国");
                }
            }
        }
        return result;
    }

    /**
     * 查询
     *
     * @return 统计列表
     */
    @Override
    public List<NewsSourceInfoBean> queryDetail(NewsDetailStatisticsParam param) {
        return adminNewsStatisticsMapper.countWithArea(param);
    }

}
