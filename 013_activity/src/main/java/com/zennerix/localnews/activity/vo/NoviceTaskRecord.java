/*
 * Stores the completion state of one novice task for one user, keyed by task id and user id, with
 * create and update timestamps.
 */
package com.zennerix.localnews.activity.vo;

import java.util.Date;
import lombok.Data;

/**
 * 用户新手任务完成记录(b_novice_task_record)
 */
@Data
public class NoviceTaskRecord {

    private Long id;

    /** 任务ID(b_daily_task.id) */
    private Long taskId;

    private Long userId;

    /** 0 未完成，1 已完成 */
    private Byte state;

    private Date createTime;

    private Date updateTime;
}
