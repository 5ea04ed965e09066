/*
 * MyBatis mapper for per-user novice task records. It finds one record by task type and user,
 * inserts a new record, or updates selected columns of an existing record by its key.
 */
package com.zennerix.localnews.activity.domain;

import com.zennerix.localnews.activity.vo.NoviceTaskRecord;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 新手任务完成记录(b_novice_task_record)
 */
@Mapper
public interface NoviceTaskRecordMapper {

    /** 用户某类型新手任务的记录 */
    NoviceTaskRecord findSelectiveByTaskType(@Param("taskType") Byte taskType, @Param("userId") Long userId);

    int insertSelective(NoviceTaskRecord record);

    int updateByPrimaryKeySelective(NoviceTaskRecord record);
}
