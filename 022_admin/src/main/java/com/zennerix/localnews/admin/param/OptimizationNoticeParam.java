/*
 * Serializable data for a scheduled optimization notice: the target user and news, the text and
 * the start time.
 */
package com.zennerix.localnews.admin.param;

import java.util.Date;
import lombok.Data;

import java.io.Serializable;

/**
 * 优化通知定时任务参数
 */
@Data
public class OptimizationNoticeParam implements Serializable {

    private Long id;
    private Long userId;
    private Long newsId;
    private String content;
    private Date startTime;
}
