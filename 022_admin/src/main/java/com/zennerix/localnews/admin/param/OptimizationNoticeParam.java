package com.zennerix.localnews.admin.param;

import lombok.Data;

/**
 * 优化通知定时任务参数
 */
@Data
public class OptimizationNoticeParam {

    private Long id;
    private Long userId;
    private Long newsId;
    private String content;
    private java.util.Date startTime;
}
