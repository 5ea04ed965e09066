package com.zennerix.localnews.user.attribute.impl;

import com.zennerix.localnews.user.attribute.NoviceTaskRecordService;

import org.springframework.stereotype.Service;

/**
 * NoviceTaskRecordService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleNoviceTaskRecordServiceImpl")
public class NoviceTaskRecordServiceImpl implements NoviceTaskRecordService {

    @Override
    public void batchAdd(long arg0) {
        throw new UnsupportedOperationException("NoviceTaskRecordService.batchAdd is not implemented in this build");
    }

    @Override
    public boolean isTaskCompleted(java.lang.Long arg0, java.lang.String arg1) {
        throw new UnsupportedOperationException("NoviceTaskRecordService.isTaskCompleted is not implemented in this build");
    }

    @Override
    public java.util.List<com.zennerix.localnews.user.vo.DailyTask> listNewbiewTask(java.lang.Byte arg0) {
        throw new UnsupportedOperationException("NoviceTaskRecordService.listNewbiewTask is not implemented in this build");
    }
}
