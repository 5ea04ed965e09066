/*
 * MyBatis mapper over the task-center tasks. It lists the missions of one client type together
 * with the user's novice completion state, and it looks up a single task by its type code.
 */
package com.zennerix.localnews.activity.domain;

import com.zennerix.localnews.user.vo.DailyTask;
import com.zennerix.localnews.user.vo.UserMissionModel;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 任务中心任务(b_daily_task)
 */
@Mapper
public interface DailyTaskMapper {

    /** 适用端为appletType的任务，带上用户的新手任务完成状态 */
    List<UserMissionModel> listMissions(@Param("userId") Long userId, @Param("appletType") String appletType);

    /**
     * Returns null when no task has this type. MyBatis throws if the statement yields more than
     * one row.
     */
    DailyTask selectByTaskType(@Param("taskType") Byte taskType);
}
