/*
 * Exposes DailyTask storage and queries as a Spring service by passing each call, with its
 * arguments and result unchanged, to the injected DailyTaskMapper. No method adds logic, caching
 * or checks of its own. Behaviour on a null or unknown id, an empty id array or a failed write is
 * therefore whatever the mapper does.
 */
package com.zennerix.localnews.activity.service.impl;

import com.zennerix.localnews.activity.domain.DailyTaskMapper;
import com.zennerix.localnews.activity.service.DailyTaskService;
import com.zennerix.localnews.activity.vo.DailyTask;
import com.zennerix.localnews.activity.vo.TaskDTO;
import com.zennerix.localnews.activity.vo.UserMissionModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DailyTaskServiceImpl implements DailyTaskService {
    /**
     * Set only through the constructor; every method below reads it and nothing reassigns it.
     */
    private DailyTaskMapper dailyTaskMapper;

    @Autowired
    public DailyTaskServiceImpl(DailyTaskMapper dailyTaskMapper) {
        this.dailyTaskMapper = dailyTaskMapper;
    }

    @Override
    public int deleteByPrimaryKey(Long id) {
        return dailyTaskMapper.deleteByPrimaryKey(id);
    }

    @Override
    public int insert(DailyTask record) {
        return dailyTaskMapper.insert(record);
    }

    @Override
    public int insertSelective(DailyTask record) {
        return dailyTaskMapper.insertSelective(record);
    }

    @Override
    public DailyTask selectByPrimaryKey(Long id) {
        return dailyTaskMapper.selectByPrimaryKey(id);
    }

    @Override
    public int updateByPrimaryKeySelective(DailyTask record) {
        return dailyTaskMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public int updateByPrimaryKey(DailyTask record) {
        return dailyTaskMapper.updateByPrimaryKey(record);
    }

    /**
     * 任务集合
     *
     * @param userId 用户ID
     * @param appletType 小程序类型
     */
    @Override
    public List<UserMissionModel> listMissions(Long userId, String appletType) {
        // Both arguments go straight to the mapper query, and its list is returned as is.
        return this.dailyTaskMapper.listMissions(userId, appletType);
    }

    /**
     * 统计新手任务
     */
    @Override
    public int countNewbieTask() {
        return this.dailyTaskMapper.countNewbieTask();
    }

    @Override
    public List<DailyTask> findSelectiveByType(Byte taskType) {
        return this.dailyTaskMapper.findSelectiveByType(taskType);
    }

    @Override
    public List<DailyTask> getTaskByParams(TaskDTO taskDTO) {

        return dailyTaskMapper.getTaskByParams(taskDTO);
    }

    @Override
    public int getTaskCount(TaskDTO taskDTO) {
        // Takes the same TaskDTO that getTaskByParams takes, so one DTO can drive both the row
        // query and its count.
        return dailyTaskMapper.getTaskCount(taskDTO);
    }

    @Override
    public int updateTaskStateByIds(String[] ids, Byte state) {
        // Every id in the array gets the same state in one mapper call; the int returned is the
        // mapper's count.
        return dailyTaskMapper.updateTaskStateByIds(ids, state);
    }
}
