/*
 * MyBatis mapper for ActivityTrack records. It has by-id insert, select, update and delete in full
 * and selective forms, plus a paged list filtered by an ActivityTrackManageParam.
 */
package com.zennerix.localnews.merchant.domain.lottery;

import com.zennerix.localnews.merchant.entity.lottery.ActivityTrack;
import com.zennerix.localnews.merchant.param.activity.ActivityTrackManageParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ActivityTrackMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ActivityTrack record);

    int insertSelective(ActivityTrack record);

    ActivityTrack selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ActivityTrack record);

    int updateByPrimaryKey(ActivityTrack record);

    /**
     * Returns an empty list, not null, when nothing matches.
     */
    List<ActivityTrack> queryByPage(ActivityTrackManageParam record);
}
