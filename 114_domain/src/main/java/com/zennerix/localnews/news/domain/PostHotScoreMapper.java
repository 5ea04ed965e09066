/*
 * Updates stored hot scores of posts in bulk over time windows; each statement returns its
 * affected-row count.
 */
package com.zennerix.localnews.news.domain;

import java.util.Date;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PostHotScoreMapper {

    /**
     * 更新最新动态的热力值
     *
     * @param startTime
     * @param startModifyTime
     * @return
     */
    int updateRuntimeScore(@Param("startTime") Date startTime, @Param("startModifyTime") Date startModifyTime);

    /**
     * Both dates are bound by name, startTime and lastTime, for the SQL's interval.
     */
    int updateHistoryScoreInterval(@Param("startTime") Date startTime, @Param("lastTime") Date lastTime);

    int updateHistoryByModifyTime(@Param("lastPublishTime") Date lastPublishTime, @Param("startModifyTime") Date startModifyTime);
}
