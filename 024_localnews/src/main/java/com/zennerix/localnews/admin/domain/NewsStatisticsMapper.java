package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.param.NewsDetailStatisticsParam;
import com.zennerix.localnews.admin.param.NewsSourceStatisticsParam;
import com.zennerix.localnews.admin.vo.NewsSourceInfoBean;
import com.zennerix.localnews.sync.vo.local.NewsStatistics;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Statistics rows are keyed by news id. deleteByNewsId removes every row for that news item.
 */
@Mapper
public interface NewsStatisticsMapper {
    /**
     * 保存
     *
     * @param bean bean
     * @return int
     */
    int save(NewsStatistics bean);

    /**
     * 删除
     *
     * @param newsId newsId
     * @return int
     */
    int deleteByNewsId(Long newsId);

    /**
     * 统计区域的行为情况
     *
     * @param param param
     * @return List
     */
    List<NewsSourceInfoBean> countWithArea(NewsDetailStatisticsParam param);

    /**
     * 数据源统计
     *
     * @param param param
     * @return List
     */
    List<NewsSourceInfoBean> countWithSource(NewsSourceStatisticsParam param);

    /**
     * 统计用户在指定的时间段里 在地区里指定新闻类型的汇总阅读情况
     *
     * @param areaCode  areaCode
     * @param startTime startTime
     * @param endTime   endTime
     * @param kindId    kindId
     * @return int
     */
    int countWithAreaAndTime(@Param("areaCode") String areaCode,
                             @Param("startTime") Date startTime, @Param("endTime") Date endTime,
                             @Param("kindId") Integer kindId);
}
