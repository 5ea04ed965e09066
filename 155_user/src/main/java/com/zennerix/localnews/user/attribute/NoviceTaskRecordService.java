package com.zennerix.localnews.user.attribute;

import com.zennerix.localnews.user.vo.DailyTask;

import java.util.List;

/**
 * Novice tasks issued to a new user, and checks on whether each one is done.
 */
public interface NoviceTaskRecordService {

    /**
     * 根据用户id批量下发新手任务
     *
     * @param userId
     */
    void batchAdd(long userId);

    /**
     * 该任务是否完成
     *
     * @param userId
     * @param code
     */
    boolean isTaskCompleted(Long userId, String code);

    /**
     * 获取新手任务列表
     *
     * @param isPrivacy
     * @return
     */
    List<DailyTask> listNewbiewTask(Byte isPrivacy);

}
