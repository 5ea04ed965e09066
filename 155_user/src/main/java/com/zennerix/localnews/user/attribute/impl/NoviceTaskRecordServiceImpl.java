/*
 * Creates a user's novice task records with one mapper call keyed by the user id.
 */
package com.zennerix.localnews.user.attribute.impl;

import com.zennerix.localnews.user.attribute.NoviceTaskRecordService;

import com.zennerix.localnews.user.domain.UserNoviceTaskRecordMapper;
import com.zennerix.localnews.user.vo.DailyTask;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * NoviceTaskRecordService has no implementation in the code this build was made from. batchAdd issues the
 * novice tasks as b_novice_task_record rows; the other methods fail with UnsupportedOperationException naming themselves.
 */
@Service("userModuleNoviceTaskRecordServiceImpl")
public class NoviceTaskRecordServiceImpl implements NoviceTaskRecordService {

    @Resource
    private UserNoviceTaskRecordMapper userNoviceTaskRecordMapper;

    @Override
    public void batchAdd(long userId) {
        // userId is a primitive long, so a caller holding a null Long fails on unboxing before the
        // mapper is reached; which rows are written is decided by the mapper's statement.
        userNoviceTaskRecordMapper.batchAddByUserId(userId);
    }

    @Override
    public boolean isTaskCompleted(Long userId, String code) {
        throw new UnsupportedOperationException("NoviceTaskRecordService.isTaskCompleted is not implemented in this build");
    }

    @Override
    public List<DailyTask> listNewbiewTask(Byte isPrivacy) {
        throw new UnsupportedOperationException("NoviceTaskRecordService.listNewbiewTask is not implemented in this build");
    }
}
