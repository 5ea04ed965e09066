/*
 * One call takes the user id as a primitive long, so a null id can never reach the SQL.
 */
package com.zennerix.localnews.user.domain;

import org.apache.ibatis.annotations.Mapper;

/**
 * MyBatis mapper issuing the novice tasks (b_daily_task type 1) to a user as b_novice_task_record rows.
 */
@Mapper
public interface UserNoviceTaskRecordMapper {

    int batchAddByUserId(long userId);
}
