/*
 * MyBatis mapper for monitor tasks: it counts those matching a build param, records a run's
 * outcome, resolves area names, and counts news per kind within a time window.
 */
package com.zennerix.localnews.quartz.domain;

import com.zennerix.localnews.quartz.param.MonitorTaskBuildParam;

import java.util.Date;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface NewsMonitorMapper {
    /**
     * 查询监控脚本任务数量
     * @param buildParam 参数
     */
    int count(MonitorTaskBuildParam buildParam);

    /**
     * 更改监控脚本启动状态
     */
    int updateMonitorStatus(@Param("id") Long id, @Param("status")int lastExecuteResult, @Param("message") String lastExecuteMessage);

    /**
     * 根据AreaId获取地区名称
     */
    String getAreaName(String areaId);
    
    Integer countTrollyNews(@Param("kindId")Long kindId, @Param("startTime")Date startTime, @Param("endTime")Date endTime);
}
