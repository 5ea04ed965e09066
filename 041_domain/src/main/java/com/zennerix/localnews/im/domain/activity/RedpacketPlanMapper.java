/*
 * Extends the BaseMapper CRUD for RedpacketPlanEntity with listing plans by group, removal by id,
 * a status change from a param object, and addTimes, which reads a plan's properties.
 */
package com.zennerix.localnews.im.domain.activity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.im.dto.activity.ImTimingRedPacketPlanDTO;
import com.zennerix.localnews.im.entity.activity.RedpacketPlanEntity;
import com.zennerix.localnews.im.param.activity.ChangeRedPackageStatusParam;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RedpacketPlanMapper extends BaseMapper<RedpacketPlanEntity> {

    List<ImTimingRedPacketPlanDTO> getPlanListByGroupId(Long groupId);

    int remove(Long id);

    int changeStatus(ChangeRedPackageStatusParam changeStatusParam);

    int addTimes(RedpacketPlanEntity plan);

    /**
     * The hour bounds are primitive ints and can never be null; the statement reads them as
     * minHour and maxHour and the date as today.
     */
    List<RedpacketPlanEntity> queryActivePlanByTime(@Param("minHour") int minHour,@Param("maxHour") int maxHour,@Param("today") Date today);
}
